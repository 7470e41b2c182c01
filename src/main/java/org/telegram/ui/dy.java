package org.telegram.ui;

import android.content.Context;

import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;

/** The dialog that asks whether to link a chat as the discussion group of a channel. */
public class dy extends AlertDialog {

    public dy(Context context) {
        super(0, context, null);
    }

    /** The answer: the dialog closes, and on yes the chat is linked to channel channelId. */
    public static void I0(int account, long channelId, TLRPC.Chat chat, dy dialog, boolean notify, boolean confirmed) {
        dialog.dismiss();
        if (confirmed) {
            MessagesController.s1(account).Q2(-chat.id, channelId, false, notify, null);
        }
    }
}
