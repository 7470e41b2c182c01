package org.telegram.ui;

import android.widget.PopupWindow;

/** A popup menu window; d closes it. */
public class MenuPopup extends PopupWindow {
    public void d(boolean animated) {
        dismiss();
    }
}
