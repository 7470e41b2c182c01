/*
 * Sends one server search for messages in a dialog with an empty query and no filter, so it pages
 * through all messages 100 at a time, starting from offset_id. The reply goes to
 * MessagesLoadCallback along with the caller, guid, offset and account.
 */
package app.settings;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ChatActivity;

public abstract class MessageSearchHelper {
    public static void searchMessages(ChatActivity caller, int currentAccount, long did, int offset_id, int guid) {
        MessagesController accountInstance = MessagesController.getInstance(currentAccount);
        TLRPC.InputPeer peer = accountInstance.getInputPeer(did);

        TLRPC.TL_messages_search req = new TLRPC.TL_messages_search();
        req.peer = peer;
        req.q = "";
        req.filter = new TLRPC.TL_inputMessagesFilterEmpty();
        req.offset_id = offset_id;
        req.limit = 100;

        // For a negative dialog id, flag bit 0 is set and from_id is filled, which limits results
        // to messages sent by the current user.
        if (did < 0) {
            req.flags |= 1;
            req.from_id = accountInstance.getInputPeer(UserConfig.getInstance(currentAccount).getClientUserId());
        }

        ConnectionsManager.getInstance(currentAccount).sendRequest(req, new MessagesLoadCallback(caller, guid, offset_id, accountInstance, did, currentAccount));
    }
}
