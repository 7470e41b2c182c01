package app.input;

import android.widget.TextView;

/** Text view helpers. */
public final class StringUtils {

    /** Sets the text size in the given unit (TypedValue.COMPLEX_UNIT_*). */
    public static void applyTextSize(TextView view, int unit, float size) {
        view.setTextSize(unit, size);
    }
}
