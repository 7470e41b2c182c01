package org.telegram.ui.Cells;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;

/** A row selector: the pressed colour while pressed, nothing otherwise. */
public class a0_2 extends StateListDrawable {
    public final int pressedColor;

    public a0_2(int pressedColor) {
        this.pressedColor = pressedColor;
        addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        addState(new int[0], new ColorDrawable(0));
    }
}
