// Stand-in for the support library's view helper (renamed ViewUtils).
package m;

import android.view.View;

public final class t3_2 {
    /** Whether the view lays out right to left. */
    public static boolean a(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    private t3_2() {
    }
}
