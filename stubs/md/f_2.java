// Stand-in for a drag library's drag source: the dragged view and its index.
package md;

import android.view.View;

public class f_2 {
    public final View view;
    public final int index;

    public f_2(View view, int index) {
        this.view = view;
        this.index = index;
    }
}
