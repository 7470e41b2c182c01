// Stand-in for a futures library's result.
package futures;

public interface FutureResult {
    Object get() throws Exception;
}
