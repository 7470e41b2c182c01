/*
 * Lays its text out in the centre of the view, both horizontally and vertically, so it reads as a
 * button.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** A centred text button. */
public class ButtonView extends TextView {

    public ButtonView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }
}
