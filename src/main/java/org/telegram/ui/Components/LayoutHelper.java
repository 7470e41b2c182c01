/*
 * Builds FrameLayout and LinearLayout parameters from dp values, converting them with the system
 * display density. Sizes go through size(), which keeps negative values unchanged. Margins go
 * through dp(). Many short-named methods just forward to another one: createFrame with margins
 * forwards to d, createLinear with margins to t, which uses k and then o. Changing one of these
 * base methods therefore changes all its callers.
 */
package org.telegram.ui.Components;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Layout parameters in dp. Sizes -1 and -2 stay MATCH_PARENT and WRAP_CONTENT; other sizes and all
 * margins are dp values.
 */
public final class LayoutHelper {
    public static final int MATCH_PARENT = -1;
    public static final int WRAP_CONTENT = -2;

    private LayoutHelper() {
    }

    /**
     * Any negative value, not only -1 and -2, is passed through raw as an int. Zero and positive
     * values are converted to pixels.
     */
    private static int size(float v) {
        return v < 0 ? (int) v : dp(v);
    }

    /**
     * Rounds up, so a non-zero dp value never becomes 0px. For example, at density 2.75, 10dp
     * gives 27.5, which rounds up to 28. The density comes from Resources.getSystem(), so it
     * ignores any per-context density.
     */
    private static int dp(float v) {
        return v == 0 ? 0 : (int) Math.ceil(Resources.getSystem().getDisplayMetrics().density * v);
    }

    // ---- FrameLayout ----

    public static FrameLayout.LayoutParams createFrame(float width, int height) {
        return new FrameLayout.LayoutParams(size(width), size(height));
    }

    /**
     * With all-int arguments, Java picks this overload over the float one further down; both end
     * in d.
     */
    public static FrameLayout.LayoutParams createFrame(int width, int height, int gravity,
            int left, int top, int right, int bottom) {
        return d(width, height, gravity, left, top, right, bottom);
    }

    public static FrameLayout.LayoutParams createFrame(int width, int height, int gravity) {
        return e(width, height, gravity);
    }

    /** Same as {@link #createFrame(float, int)}. */
    public static FrameLayout.LayoutParams c(float width, int height) {
        return createFrame(width, height);
    }

    /** Frame parameters with gravity and margins. */
    public static FrameLayout.LayoutParams d(int width, float height, int gravity,
            float left, float top, float right, float bottom) {
        // The gravity is set through the constructor. Each margin is converted separately with dp,
        // so 8dp at density 2 becomes 16px.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size(width), size(height), gravity);
        lp.setMargins(dp(left), dp(top), dp(right), dp(bottom));
        return lp;
    }

    /** Frame parameters with gravity, no margins. */
    public static FrameLayout.LayoutParams e(int width, int height, int gravity) {
        return new FrameLayout.LayoutParams(size(width), size(height), gravity);
    }

    public static FrameLayout.LayoutParams createFrame(int width, float height, int gravity,
            float left, float top, float right, float bottom) {
        return d(width, height, gravity, left, top, right, bottom);
    }

    // ---- LinearLayout ----

    /** Linear parameters: margins first, then width and height. */
    public static LinearLayout.LayoutParams createLinearMargins(float left, float top, float right, float bottom,
            int width, int height) {
        // Unlike createLinear, the margins come before width and height here, so swapping the
        // argument order silently gives a different layout.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size(width), size(height));
        lp.setMargins(dp(left), dp(top), dp(right), dp(bottom));
        return lp;
    }

    public static LinearLayout.LayoutParams createLinear(int width, int height, int gravity,
            int left, int top, int right, int bottom) {
        return t(width, height, gravity, left, top, right, bottom);
    }

    public static LinearLayout.LayoutParams createLinear(int width, int height, int gravity) {
        return createLinearNoMargins(width, height, gravity);
    }

    public static LinearLayout.LayoutParams createLinearNoMargins(int width, int height, int gravity) {
        LinearLayout.LayoutParams lp = o(width, height);
        lp.gravity = gravity;
        return lp;
    }

    /** Linear parameters with gravity and margins. */
    public static LinearLayout.LayoutParams t(int width, int height, int gravity,
            int left, int top, int right, int bottom) {
        // k builds the parameters and sets their margins; the gravity is set afterwards on the
        // same object.
        LinearLayout.LayoutParams lp = k(left, top, right, bottom, width, height);
        lp.gravity = gravity;
        return lp;
    }

    /** Linear parameters with margins (left, top, right, bottom), then width and height. */
    public static LinearLayout.LayoutParams k(float left, float top, float right, float bottom, int width, int height) {
        LinearLayout.LayoutParams lp = o(width, height);
        lp.setMargins(dp(left), dp(top), dp(right), dp(bottom));
        return lp;
    }

    /** Linear parameters with a weight. */
    public static LinearLayout.LayoutParams l(float weight, int width, int height) {
        return new LinearLayout.LayoutParams(size(width), size(height), weight);
    }

    /** Linear parameters with a weight and left, right and bottom margins. */
    public static LinearLayout.LayoutParams m(float weight, int width, int height, int left, int right, int bottom) {
        LinearLayout.LayoutParams lp = l(weight, width, height);
        // The top margin is always 0; only the left, right and bottom margins are taken from the
        // arguments.
        lp.setMargins(dp(left), 0, dp(right), dp(bottom));
        return lp;
    }

    /** Same as {@link #o(int, int)}. */
    public static LinearLayout.LayoutParams linear(int width, int height) {
        return o(width, height);
    }

    /** Same as {@link #l(float, int, int)}. */
    public static LinearLayout.LayoutParams weighted(float weight, int width, int height) {
        return l(weight, width, height);
    }

    /** Linear parameters without margins. */
    public static LinearLayout.LayoutParams o(int width, int height) {
        return new LinearLayout.LayoutParams(size(width), size(height));
    }

    /**
     * Forwards through linear to o, giving the plain width and height with no gravity and no
     * margins.
     */
    public static LinearLayout.LayoutParams createLinearSize(int width, int height) {
        return linear(width, height);
    }
}
