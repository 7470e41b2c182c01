/* Stand-in for an ML kit module's logger options. */
package z7;

public final class aa_2 {
}
