package org.telegram.messenger;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Small view-building helpers. */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Adds view to layout with params and returns a new text view for the next line. */
    public static TextView addViewAndCreateTextView(LinearLayout layout, TextView view, LinearLayout.LayoutParams params, Context context) {
        layout.addView(view, params);
        return new TextView(context);
    }

    /** Lets the view show the standard touch ripple over its content. */
    public static void addRipple(android.view.View view) {
        android.util.TypedValue value = new android.util.TypedValue();
        view.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true);
        if (value.resourceId != 0) {
            view.setForeground(view.getContext().getDrawable(value.resourceId));
        }
        view.setClickable(true);
    }
}
