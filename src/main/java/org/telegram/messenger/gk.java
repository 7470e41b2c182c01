package org.telegram.messenger;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

/** A deferred send: kind 10 presses an inline callback button (dialog, message, button data). */
public class gk implements Runnable {
    public final AccountController helper;
    public final long dialogId;
    public final int messageId;
    public final byte[] data;
    public final int kind;

    public gk(AccountController helper, long dialogId, int messageId, byte[] data, int kind) {
        this.helper = helper;
        this.dialogId = dialogId;
        this.messageId = messageId;
        this.data = data;
        this.kind = kind;
    }

    /** Sends the button data to the bot of the message; its answer text is shown over the top screen. */
    @Override
    public void run() {
        if (kind != 10) {
            return;
        }
        int account = helper.currentAccount;
        TLRPC.TL_messages_getBotCallbackAnswer req = new TLRPC.TL_messages_getBotCallbackAnswer();
        req.peer = MessagesController.getInstance(account).getInputPeer(dialogId);
        req.msg_id = messageId;
        req.data = data;
        ConnectionsManager.getInstance(account).sendRequest(req, (response, error) -> {
            if (!(response instanceof TLRPC.TL_messages_botCallbackAnswer)) {
                FileLog.e("bot callback failed: " + (error != null ? error.text : null));
                return;
            }
            TLRPC.TL_messages_botCallbackAnswer answer = (TLRPC.TL_messages_botCallbackAnswer) response;
            android.app.Activity activity = org.telegram.ui.LaunchActivity.instance;
            if (answer.message == null || answer.message.isEmpty() || activity == null) {
                return;
            }
            AndroidUtilities.runOnUIThread(() -> {
                if (answer.alert) {
                    new org.telegram.ui.ActionBar.AlertDialog.Builder(activity).setMessage(answer.message)
                            .setPositiveButton(activity.getString(android.R.string.ok), null).show();
                } else {
                    android.widget.Toast.makeText(activity, answer.message, android.widget.Toast.LENGTH_SHORT).show();
                }
            });
        });
    }
}
