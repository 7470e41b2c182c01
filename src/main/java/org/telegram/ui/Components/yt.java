/*
 * Button listener whose g callback closes the dialog it was pressed in, whatever the button.
 */
package org.telegram.ui.Components;

import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.OnDialogButtonClickListener;

/** Cancel button of a dialog: closes it. */
public class yt implements OnDialogButtonClickListener {
    public final int kind;

    public yt(int kind) {
        this.kind = kind;
    }

    @Override
    public void g(AlertDialog dialog, int which) {
        // which is not read, so every button bound to this listener closes the dialog.
        dialog.dismiss();
    }
}
