/*
 * Keeps one controller per account index in a static SparseArray, created on the first getInstance
 * call. load sends a getQuickReplies request, and a quick_replies response replaces replies with
 * id and name pairs. find scans that list by name, so it returns null until a response has
 * arrived.
 */
package quickreplies;

import android.util.SparseArray;

/** Quick replies of an account. */
public class QuickRepliesController {
    private static final SparseArray<QuickRepliesController> instances = new SparseArray<>();
    public final int account;

    private QuickRepliesController(int account) {
        this.account = account;
    }

    /** The account's shortcuts, as last loaded from the server. */
    public final java.util.ArrayList<QuickReply> replies = new java.util.ArrayList<>();

    /** Loads the account's shortcuts. */
    public void load() {
        org.telegram.tgnet.ConnectionsManager.getInstance(account).sendRequest(new org.telegram.tgnet.TLRPC.TL_messages_getQuickReplies(), (response, error) -> {
            // Any other response type, including a null one on error, leaves the previous list as
            // it was.
            if (!(response instanceof org.telegram.tgnet.TLRPC.TL_messages_quickReplies)) {
                return;
            }
            // The list is cleared first so it mirrors the latest response instead of collecting
            // duplicates.
            replies.clear();
            for (org.telegram.tgnet.TLRPC.TL_quickReply r : ((org.telegram.tgnet.TLRPC.TL_messages_quickReplies) response).quick_replies) {
                QuickReply reply = new QuickReply();
                reply.id = r.shortcut_id;
                reply.name = r.shortcut;
                replies.add(reply);
            }
        });
    }

    /** The shortcut named name, or null. */
    public QuickReply find(String name) {
        for (QuickReply reply : replies) {
            // The match is case-sensitive, and with duplicate names the first entry in list order
            // wins.
            if (reply.name.equals(name)) {
                return reply;
            }
        }
        return null;
    }

    /**
     * Synchronized so that two threads cannot create separate controllers for the same account.
     */
    public static synchronized QuickRepliesController getInstance(int account) {
        QuickRepliesController c = instances.get(account);
        if (c == null) {
            c = new QuickRepliesController(account);
            instances.put(account, c);
        }
        return c;
    }
}
