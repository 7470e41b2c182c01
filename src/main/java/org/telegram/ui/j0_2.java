package org.telegram.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** A radio row of the in-app browser's font dialog; b is its radio button. */
public class j0_2 extends FrameLayout {
    public final int type;
    public View b;

    public j0_2(Context context, int type) {
        super(context);
        this.type = type;
    }
}
