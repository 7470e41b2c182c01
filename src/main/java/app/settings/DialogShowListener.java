/*
 * Waits until the password dialog is shown, then looks up its positive button. It gives that
 * button a y11 click handler built from the six values passed to the constructor.
 */
package app.settings;

import android.content.DialogInterface;
import android.widget.EditText;

import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.y11;
import org.telegram.ui.ChatActivity;

// Show listener that hooks the dialog's positive button to a y11 click handler
// carrying the chat id, the password field and the dialog.
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final EditText passwordField;
    public final boolean passwordSet;
    public final long chatId;
    public final ChatActivity chatFragment;
    public final String pendingPassword;

    public DialogShowListener(long chatId, EditText passwordField, String pendingPassword, AlertDialog dialog, ChatActivity chatFragment, boolean passwordSet) {
        this.dialog = dialog;
        this.passwordField = passwordField;
        this.passwordSet = passwordSet;
        this.chatId = chatId;
        this.chatFragment = chatFragment;
        this.pendingPassword = pendingPassword;
    }

    @Override
    public final void onShow(DialogInterface dd) {
        // The button is taken from the stored `dialog` field, not from the `dd` argument.
        var posBtn = dialog.d(DialogInterface.BUTTON_POSITIVE);
        // All six stored values are passed on unchanged, including `pendingPassword` and
        // `passwordSet`.
        posBtn.setOnClickListener(new y11(chatId, passwordField, pendingPassword, dialog, chatFragment, passwordSet));
    }
}
