/* Stand-in for the components library's future (a resolvable future). */
package u9;

public class h extends c0.h {
}
