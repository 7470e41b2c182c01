package org.telegram.ui;

import android.app.Dialog;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;

/** Dialogs about a chat. */
public class DialogHelper {

    /** A dialog titled with the chat's name that shows its public link, if it has one. */
    public static Dialog buildDialog(TLRPC.Chat chat, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(LaunchActivity.getInstance());
        builder.setTitle(chat.title);
        if (chat.username != null) {
            builder.setMessage("@" + chat.username);
        }
        AlertDialog dialog = builder.dialog;
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
