// Stand-in for the list library's RecyclerView.LayoutParams (width, height).
package u4;

import android.view.ViewGroup;

public class n0_2 extends ViewGroup.MarginLayoutParams {
    public n0_2(int width, int height) {
        super(width, height);
    }
}
