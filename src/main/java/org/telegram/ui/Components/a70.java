package org.telegram.ui.Components;

import android.widget.PopupWindow;

/** A popup options layout; {@link #u()} closes the popup window it is shown in. */
public class a70 {
    /** The window showing this layout, null while not shown. */
    public PopupWindow window;

    public void u() {
        if (window != null) {
            window.dismiss();
            window = null;
        }
    }
}
