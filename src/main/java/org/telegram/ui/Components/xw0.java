package org.telegram.ui.Components;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * The emoji panel: a top bar {@link #n1} and a bottom tab bar {@link #r1} around the content;
 * {@link #W0(int)} sets the space kept below the content.
 */
public class xw0 extends FrameLayout {
    public final FrameLayout n1;
    public final FrameLayout r1;

    public xw0(Context context) {
        super(context);
        n1 = new FrameLayout(context);
        r1 = new FrameLayout(context);
        int bar = (int) (44 * context.getResources().getDisplayMetrics().density);
        addView(n1, new LayoutParams(LayoutParams.MATCH_PARENT, bar, Gravity.TOP));
        addView(r1, new LayoutParams(LayoutParams.MATCH_PARENT, bar, Gravity.BOTTOM));
    }

    /** Bottom padding of the panel in pixels. */
    public void W0(int padding) {
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), padding);
    }
}
