/*
 * Holds one of two contexts for chat actions. The first constructor pairs a w1_2 progress dialog
 * with a fragment for run(), and the second pairs a dy dialog with a chat for k(). The fields are
 * loosely typed, so each method casts them back and works only on an instance built by its
 * matching constructor.
 */
package app.actions;

import org.telegram.messenger.ps;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.vr;
import org.telegram.messenger.yr;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.dy;

public final class ChatCallback implements yr, vr {
    public final ps dialog;
    public final Object chat;
    public final int accountIndex;
    public final long dialogId;
    public final boolean notify;

    public ChatCallback(AlertDialog dialog, BaseFragment fragment, int accountIndex, long dialogId, boolean notify) {
        this.dialog = dialog;
        this.chat = fragment;
        this.accountIndex = accountIndex;
        this.dialogId = dialogId;
        this.notify = notify;
    }

    @Override
    public void run(long chatId) {
        AlertDialog progressDialog = (AlertDialog) this.dialog;
        BaseFragment fragment = (BaseFragment) this.chat;
        // The dialog is closed before the id is checked, so it never stays open, even when the
        // result is zero.
        progressDialog.dismiss();
        // A zero id leaves nothing to do
        if (chatId == 0) {
            return;
        }
        // Passes the negated chat id with the stored target id and flag, the same call
        // ActionCallback makes directly in its other path.
        MessagesController.s1(this.accountIndex).Q2(-chatId, this.dialogId, false, this.notify, new ChatUpdateCallback(fragment, chatId, 0));
    }

    /**
     * Forwards all stored state, together with the reported flag, to dy.I0.
     */
    @Override
    public void k(boolean value) {
        dy.I0(this.accountIndex, this.dialogId, (TLRPC.Chat) this.chat, (dy) this.dialog, this.notify, value);
    }

    public ChatCallback(dy dialog, int accountIndex, TLRPC.Chat chat, long dialogId, boolean notify) {
        this.dialog = dialog;
        this.accountIndex = accountIndex;
        this.chat = chat;
        this.dialogId = dialogId;
        this.notify = notify;
    }
}
