// Stand-in for the list library's ItemAnimator (no animations here).
package u4;

public class k0_2 {
}
