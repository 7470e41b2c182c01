package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;

/** The frame a list cell sits in; sheets opened from the cell attach to it. */
public class ParentLayout extends FrameLayout {
    public ParentLayout(Context context) {
        super(context);
    }
}
