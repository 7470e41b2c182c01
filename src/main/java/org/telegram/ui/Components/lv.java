package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** A list row with a badge view F that can be hidden. */
public class lv extends FrameLayout {
    public View F;

    public lv(Context context) {
        super(context);
        F = new View(context);
        addView(F);
    }
}
