package org.telegram.ui.Components;

import android.content.Context;
import android.widget.CheckBox;

/** A check box whose check can be set with or without animation. */
public class CheckBoxBase extends CheckBox {

    public CheckBoxBase(Context context) {
        super(context);
    }

    /** Sets the check; color -1 keeps the current colour. */
    public void setChecked(int color, boolean checked, boolean animated) {
        setChecked(checked);
    }
}
