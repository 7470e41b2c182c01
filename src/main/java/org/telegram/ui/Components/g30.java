package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** A panel with a hint view p that can be hidden. */
public class g30 extends FrameLayout {
    public View p;

    public g30(Context context) {
        super(context);
        p = new View(context);
        addView(p);
    }
}
