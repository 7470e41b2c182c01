// Stand-in for a futures library's settable future.
package futures;

public class SettableFutureResult extends AbstractFutureResult {
}
