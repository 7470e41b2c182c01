package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.FrameLayout;

/** A cell that previews a setting (e.g. a message bubble with the current font and theme); refresh() redraws it from the settings. */
public class PreviewCell extends FrameLayout {

    private final Runnable binder;

    public PreviewCell(Context context, Runnable binder) {
        super(context);
        this.binder = binder;
        setWillNotDraw(false);
    }

    public void refresh() {
        if (binder != null) {
            binder.run();
        }
        requestLayout();
        invalidate();
    }
}
