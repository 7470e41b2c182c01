package org.telegram.ui.Components;

import android.app.Dialog;
import android.content.Context;

/** A popup shown as a dialog. */
public class PopupDialog extends Dialog {
    public PopupDialog(Context context) {
        super(context);
    }
}
