package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** A panel with a hint view p0 that can be hidden. */
public class ut0 extends FrameLayout {
    public View p0;

    public ut0(Context context) {
        super(context);
        p0 = new View(context);
        addView(p0);
    }
}
