package app.common;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

/** A one-line text row of a dialog. */
public class TextRow extends TextView {
    public TextRow(Context context) {
        super(context);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        setSingleLine(true);
    }
}
