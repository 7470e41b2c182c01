// Stand-in for the list library's SmoothScroller: a is the target adapter position.
package u4;

public class x0_2 {
    public int a = -1;
}
