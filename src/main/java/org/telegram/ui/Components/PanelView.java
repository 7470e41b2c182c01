package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;

/** A panel shown above the chat input. */
public class PanelView extends FrameLayout {
    public PanelView(Context context) {
        super(context);
    }
}
