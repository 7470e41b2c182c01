/*
 * RequestDelegate for a hide-join-request call. An error leaves the list untouched. On success the
 * importer is removed from both the full and the search lists, then the adapter and visibility are
 * refreshed with the current query.
 */
package callbacks;

import joinrequests.JoinRequestsList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** Answer to hiding (approving or dismissing) a join request: on success the request leaves the list. */
public class HideJoinRequestCallback implements RequestDelegate {
    public final JoinRequestsList list;
    public final TLRPC.TL_chatInviteImporter importer;
    public final boolean approved;
    public final TLRPC.User user;
    public final TLRPC.TL_messages_hideChatJoinRequest request;

    public HideJoinRequestCallback(JoinRequestsList list, TLRPC.TL_chatInviteImporter importer, boolean approved,
                                   TLRPC.User user, TLRPC.TL_messages_hideChatJoinRequest request) {
        this.list = list;
        this.importer = importer;
        this.approved = approved;
        this.user = user;
        this.request = request;
    }

    @Override
    public void run(TLObject response, TLRPC.TL_error error) {
        if (error != null) {
            return;
        }
        // The list and adapter are UI state, so they change on the UI thread rather than in the
        // network callback.
        AndroidUtilities.runOnUIThread(() -> {
            list.importers.remove(importer);
            // Removed from searchResults too, so a filtered view stops showing the handled
            // request.
            list.searchResults.remove(importer);
            list.adapter.notifyDataSetChanged();
            list.updateVisibility(list.query, false, true);
        });
    }
}
