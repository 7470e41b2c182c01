/* Stand-in for an ML kit module's logger options. */
package y7;

public final class ja {
}
