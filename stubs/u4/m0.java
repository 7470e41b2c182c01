// Stand-in for the list library's LayoutManager: knows its list and finds a position's view.
package u4;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class m0 {
    public RecyclerView recyclerView;

    /** The view shown for the adapter position, or null. */
    public View m(int position) {
        if (recyclerView == null || position < 0 || position >= recyclerView.getChildCount()) {
            return null;
        }
        return recyclerView.getChildAt(position);
    }
}
