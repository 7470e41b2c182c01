// Stand-in for the list library's LinearLayoutManager: first visible position and scrolling to a
// position with an offset.
package u4;

import android.content.Context;
import android.view.View;

public class a0_2 extends m0 {
    public a0_2() {
    }

    public a0_2(Context context) {
    }

    /** First position whose view reaches below the list's scroll top, or -1. */
    public int L0() {
        if (recyclerView == null) {
            return -1;
        }
        int top = recyclerView.getScrollY();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (child.getBottom() > top) {
                return i;
            }
        }
        return -1;
    }

    /** Last position whose view starts above the list's visible bottom, or -1. */
    public int N0() {
        if (recyclerView == null) {
            return -1;
        }
        int bottom = recyclerView.getScrollY() + recyclerView.getHeight();
        int last = -1;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            if (recyclerView.getChildAt(i).getTop() < bottom) {
                last = i;
            }
        }
        return last;
    }

    /** Scrolls so that the position's view starts offset pixels below the top. */
    public void h1(int position, int offset) {
        View child = m(position);
        if (child != null) {
            recyclerView.scrollTo(0, Math.max(0, child.getTop() - offset));
        }
    }

    /** Scrolls so that the position's view sits offset pixels below the top (smooth or not). */
    public void i1(int position, int offset, boolean smooth) {
        h1(position, offset);
    }
}
