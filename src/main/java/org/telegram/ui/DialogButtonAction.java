package org.telegram.ui;

import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.OnDialogButtonClickListener;

/** A dialog button's action; kind 23: run the confirmed action and close the sheet it came from. */
public final class DialogButtonAction implements OnDialogButtonClickListener {
    public final int kind;
    public final Runnable action;
    public final BottomSheet sheet;

    public DialogButtonAction(int kind, Runnable action, BottomSheet sheet) {
        this.kind = kind;
        this.action = action;
        this.sheet = sheet;
    }

    @Override
    public void onClick(AlertDialog dialog, int which) {
        if (action != null) {
            action.run();
        }
        if (sheet != null) {
            sheet.dismiss();
        }
    }
}
