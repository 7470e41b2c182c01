package org.telegram.ui.Components;

import android.content.Context;

/** A radio button of a given size; a(checked, animated) checks it. */
public class RadioButton extends android.widget.RadioButton {
    public int size;

    public RadioButton(Context context) {
        super(context);
        setClickable(false);
    }

    public void setSize(int size) {
        this.size = size;
        setMinimumWidth(size);
        setMinimumHeight(size);
    }

    public void a(boolean checked, boolean animated) {
        setChecked(checked);
    }
}
