package app.tasks;

import java.util.ArrayList;

import org.telegram.messenger.MessagesController;

/**
 * Removes a page of the user's own outgoing messages of a chat (the ids found by a message
 * search) through the account's messages controller, which drops them from storage and announces
 * the removed ids.
 */
public final class OutgoingIdsRunnable implements Runnable {
    public final MessagesController controller;
    public final ArrayList<Integer> ids;
    public final long dialogId;
    public final int kind;

    public OutgoingIdsRunnable(MessagesController controller, ArrayList<Integer> ids, long dialogId, int kind) {
        this.controller = controller;
        this.ids = ids;
        this.dialogId = dialogId;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (controller == null || ids == null || ids.isEmpty()) return;
        long channelId = dialogId < 0 ? -dialogId : 0;
        controller.removeMessages(dialogId, channelId, ids, controller.collectDeleted(dialogId, ids, false, true, 0, 0));
    }
}
