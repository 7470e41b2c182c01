package share;

import android.app.Activity;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

/**
 * Shares messages from an account: to a given target at once (each message's text is sent there),
 * or, without a target, through a share sheet where the user picks the chats. The listener shows
 * loading while the messages go out.
 */
public class ShareSheetBuilder {
    public final Activity activity;
    public final int account;
    public Loader listener;

    private ShareSheetBuilder(Activity activity, int account) {
        this.activity = activity;
        this.account = account;
    }

    public static ShareSheetBuilder create(Activity activity, int account) {
        return new ShareSheetBuilder(activity, account);
    }

    public void share(ShareTarget target, ShareItems items) {
        if (target == null) {
            new sheets.ShareSheet(activity, null, items.messages, null, null, false, null, null, false, false, false, null, null).show();
            return;
        }
        int[] left = {0};
        for (MessageObject message : items.messages) {
            if (message.k != null && message.k.message != null && !message.k.message.isEmpty()) {
                left[0]++;
            }
        }
        if (left[0] == 0) {
            return;
        }
        if (listener != null) {
            listener.setLoading(true);
        }
        for (MessageObject message : items.messages) {
            if (message.k == null || message.k.message == null || message.k.message.isEmpty()) {
                continue;
            }
            TLRPC.TL_messages_sendMessage req = new TLRPC.TL_messages_sendMessage();
            req.peer = MessagesController.getInstance(account).getInputPeer(target.dialogId);
            req.message = message.k.message;
            req.entities.addAll(message.k.entities);
            req.random_id = System.nanoTime();
            ConnectionsManager.getInstance(account).sendRequest(req, (response, error) -> {
                if (--left[0] == 0 && listener != null) {
                    AndroidUtilities.runOnUIThread(() -> listener.setLoading(false));
                }
            });
        }
    }
}
