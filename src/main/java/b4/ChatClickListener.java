// App dialog-button action of the chat screen. Code 7
// deletes every message of one's own in the dialog: it searches them page by page and deletes
// each page for everyone, then tells how many went.
package b4;

import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.OnDialogButtonClickListener;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.BulletinFactory;

/**
 * For code 7, searchOwn fetches up to 100 of the user's own messages and deletes them for
 * everyone. It repeats until a search comes back empty, the server reports zero deleted, or a
 * request fails.
 */
public final class ChatClickListener implements OnDialogButtonClickListener {
    public final ChatActivity fragment;
    public final int account;
    public final long dialogId;
    public final int code;
    /**
     * Running total across pages, reset on each click so a second run counts from zero.
     */
    public int deletedCount;

    public ChatClickListener(ChatActivity fragment, int account, long dialogId, int code) {
        this.fragment = fragment;
        this.account = account;
        this.dialogId = dialogId;
        this.code = code;
    }

    @Override
    public void onDialogButtonClick(AlertDialog dialog, int which) {
        // Any other code does nothing here.
        if (code == 7) {
            deletedCount = 0;
            searchOwn();
        }
    }

    private void searchOwn() {
        TLRPC.TL_messages_search req = new TLRPC.TL_messages_search();
        req.peer = MessagesController.getInstance(account).getInputPeer(dialogId);
        req.from_id = new TLRPC.TL_inputPeerSelf();
        req.filter = new TLRPC.TL_inputMessagesFilterEmpty();
        // Pages of 100: with 250 own messages the loop deletes 100, 100 and 50, then an empty
        // search ends it with a total of 250 if every id was affected.
        req.limit = 100;
        ConnectionsManager.getInstance(account).sendRequest(req, (response, error) -> {
            if (error != null) {
                done(error);
                return;
            }
            TLRPC.messages_Messages res = (TLRPC.messages_Messages) response;
            // An empty page means no own messages remain.
            if (res.messages.isEmpty()) {
                done(null);
                return;
            }
            TLRPC.TL_messages_deleteMessages delete = new TLRPC.TL_messages_deleteMessages();
            // revoke asks the server to delete the messages for all participants.
            delete.revoke = true;
            for (TLRPC.Message m : res.messages) {
                delete.id.add(m.id);
            }
            ConnectionsManager.getInstance(account).sendRequest(delete, (response2, error2) -> {
                if (error2 != null) {
                    done(error2);
                    return;
                }
                // The pts_count of the affected-messages answer is taken as the number deleted
                // from this page.
                int count = ((TLRPC.TL_messages_affectedMessages) response2).pts_count;
                deletedCount += count;
                // The local store drops the same ids only after the server confirmed the deletion.
                MessagesController.getInstance(account).deleteMessages(dialogId, delete.id, res.messages);
                // A page with nothing deleted ends the loop; without this, a search that keeps
                // returning undeletable messages would repeat forever.
                if (count == 0) {
                    done(null);
                } else {
                    searchOwn();
                }
            });
        });
    }

    private void done(TLObject error) {
        // An error shows the server's error text; otherwise the Russian message reports
        // deletedCount.
        String text = error != null ? ((TLRPC.TL_error) error).text : "Удалено сообщений: " + deletedCount;
        BulletinFactory.of(fragment).createSimple(0, 36, text).show();
    }
}
