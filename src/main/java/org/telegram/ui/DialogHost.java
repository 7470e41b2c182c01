package org.telegram.ui;

import android.app.Dialog;

/** Keeps the one dialog a screen shows at a time. */
public class DialogHost {

    public Dialog dialog;

    public void show(Dialog value) {
        dismiss();
        dialog = value;
        if (value != null) {
            value.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
