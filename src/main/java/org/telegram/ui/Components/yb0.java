package org.telegram.ui.Components;

import android.content.Context;
import android.widget.NumberPicker;

/** A wheel picker of a whole number between its min and max value. */
public class yb0 extends NumberPicker {
    public yb0(Context context) {
        super(context);
    }
}
