package org.telegram.messenger;

import android.app.Activity;
import android.util.TypedValue;
import android.widget.TextView;

import org.telegram.ui.ActionBar.BottomSheet;

/** Small builders: a sheet for an activity, text sizing. */
public final class py {
    private py() {
    }

    public static BottomSheet i(int type, Activity activity, Object resourcesProvider, boolean needFocus) {
        return new BottomSheet(activity, needFocus, null);
    }

    /** Sets the text size (unit: 1 = dp) and the line count limit. */
    public static void p(TextView view, int unit, float size, int lines, int maxLines) {
        view.setTextSize(unit == 1 ? TypedValue.COMPLEX_UNIT_DIP : TypedValue.COMPLEX_UNIT_PX, size);
        view.setMaxLines(maxLines);
    }
}
