// Stand-in for the list library's LinearLayoutManager: first visible position, smooth scroll.
package u4;

import android.view.View;

public class r_2 extends m0 {
    /** The adapter position of the first visible row, or -1. */
    public int L0() {
        if (recyclerView == null) return -1;
        int top = recyclerView.getScrollY();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            if (recyclerView.getChildAt(i).getBottom() > top) return i;
        }
        return -1;
    }

    /** Scrolls to the scroller's target position. */
    public void w0(x0_2 scroller) {
        View view = m(scroller.a);
        if (view != null) {
            recyclerView.scrollTo(0, view.getTop());
        }
    }
}
