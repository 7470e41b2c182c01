/* Stand-in for an ML kit module's logger options. */
package v7;

public final class o_2 {
}
