/*
 * Converts dp to pixels with the system display metrics and builds FrameLayout params from the
 * results. size passes negative values through unchanged, so -1 and -2 stay MATCH_PARENT and
 * WRAP_CONTENT.
 */
package app.layout;

import android.content.res.Resources;
import android.util.TypedValue;
import android.widget.FrameLayout;

/** FrameLayout params with sizes and margins in dp (negative sizes are MATCH_PARENT / WRAP_CONTENT). */
public final class LayoutParamsHelper {

    private static int size(int v) {
        return v < 0 ? v : dp(v);
    }

    private static int dp(int v) {
        // The cast cuts off the fraction: at density 1.5, 3 dp is 4.5 and gives 4 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, Resources.getSystem().getDisplayMetrics());
    }

    public static FrameLayout.LayoutParams frame(int width, int height) {
        return new FrameLayout.LayoutParams(size(width), size(height));
    }

    public static FrameLayout.LayoutParams frameWithMargins(int width, int height, int gravity, int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size(width), size(height), gravity);
        // Margins always go through dp, so a negative margin becomes negative pixels.
        lp.setMargins(dp(left), dp(top), dp(right), dp(bottom));
        return lp;
    }
}
