/*
 * Handles the reply to one page of a message request: it counts the outgoing messages in the page,
 * hands their ids on in an OutgoingIdsRunnable, then either asks
 * MessageSearchHelper.searchMessages for the next older page or finishes with an ff_2 carrying the
 * total. Each request in the chain passes the running count on as baseCount, so the total builds
 * up across pages.
 */
package app.settings;

import app.tasks.OutgoingIdsRunnable;

import java.util.ArrayList;

import org.telegram.messenger.MessagesController;
import org.telegram.ui.ff_2;
import org.telegram.ui.ChatActivity;

public final class MessagesLoadCallback implements org.telegram.tgnet.RequestDelegate {

    public final ChatActivity fragment;
    public final int baseCount;
    public final int startId;
    public final MessagesController dialog;
    public final long dialogId;
    public final int classGuid;

    public MessagesLoadCallback(ChatActivity fragment, int baseCount, int startId, MessagesController dialog, long dialogId, int classGuid) {
        this.fragment = fragment;
        this.baseCount = baseCount;
        this.startId = startId;
        this.dialog = dialog;
        this.dialogId = dialogId;
        this.classGuid = classGuid;
    }

    @Override
    public final void run(org.telegram.tgnet.TLObject response, org.telegram.tgnet.TLRPC.TL_error error) {
        final org.telegram.ui.ChatActivity chatActivity = this.fragment;
        // existingCount starts as the total from earlier pages, and a failed or empty page reports
        // it unchanged.
        int existingCount = this.baseCount;

        if (error != null || !(response instanceof org.telegram.tgnet.TLRPC.messages_Messages)) {
            org.telegram.messenger.AndroidUtilities.g3(new ff_2(chatActivity, existingCount, 11));
            return;
        }

        org.telegram.tgnet.TLRPC.messages_Messages result = (org.telegram.tgnet.TLRPC.messages_Messages) response;
        if (result.messages == null || result.messages.isEmpty()) {
            org.telegram.messenger.AndroidUtilities.g3(new ff_2(chatActivity, existingCount, 12));
            return;
        }

        // With startId 0 the first non-null message sets the minimum, and after that only lower
        // ids replace it.
        int minBatchId = this.startId;
        ArrayList outgoingIds = new ArrayList();
        for (int i = 0; i < result.messages.size(); i++) {
            org.telegram.tgnet.TLRPC.Message msg = result.messages.get(i);
            if (msg != null) {
                if (minBatchId == 0 || msg.id < minBatchId) {
                    minBatchId = msg.id;
                }
                if (msg.out) {
                    outgoingIds.add(msg.id);
                }
            }
        }

        // Example: a baseCount of 5 and a page with 30 outgoing messages gives 35.
        existingCount += outgoingIds.size();

        if (!outgoingIds.isEmpty()) {
            org.telegram.messenger.AndroidUtilities.g3(new OutgoingIdsRunnable(this.dialog, outgoingIds, this.dialogId, 24));
        }

        // A full page means older history may remain; continue from the oldest id seen.
        if (result.messages.size() >= 100 && minBatchId > 1 && minBatchId != this.startId) {
            // If no id fell below startId, the minimum still equals it, and stopping keeps the
            // chain from asking for the same page again. An id of 1 leaves nothing older. Example:
            // a page of 100 with ids 500 down to 401 and startId 0 goes on from 401.
            MessageSearchHelper.searchMessages(chatActivity, this.classGuid, this.dialogId, minBatchId, existingCount);
            return;
        }

        org.telegram.messenger.AndroidUtilities.g3(new ff_2(chatActivity, existingCount, 13));
    }
}
