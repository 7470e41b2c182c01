/*
 * Attaches the password check only when the dialog is shown. It hands the id, the shared result
 * flag array and the success callback to a type-0 StarGiftClickListener, which does the
 * verification.
 */
package app.settings;

import android.content.DialogInterface;
import android.widget.EditText;

import org.telegram.ui.ActionBar.AlertDialog;

public final class PasswordDialogListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final EditText passwordField;
    public final long giftId;
    public final boolean[] flags;
    public final Runnable onSuccess;

    public PasswordDialogListener(AlertDialog dialog, EditText passwordField, long giftId, boolean[] flags, Runnable onSuccess) {
        this.dialog = dialog;
        this.passwordField = passwordField;
        this.giftId = giftId;
        this.flags = flags;
        this.onSuccess = onSuccess;
    }

    @Override
    public final void onShow(DialogInterface di) {
        AlertDialog dialog = this.dialog;
        // This runs on every show, so each showing attaches a fresh listener to the view returned
        // by d(-1) and replaces any earlier click listener on it.
        dialog.d(-1).setOnClickListener(new StarGiftClickListener(passwordField, giftId, flags, dialog, onSuccess, 0));
    }
}
