package share;

import android.app.Activity;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

/**
 * Shares messages from an account: to a given target at once (each message's text is sent there; a
 * unique star gift's service message goes as the gift's link), or, without a target, through a share
 * sheet where the user picks the chats. The listener shows loading while the messages go out.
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
            if (!textOf(message).isEmpty()) {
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
            String text = textOf(message);
            if (text.isEmpty()) {
                continue;
            }
            TLRPC.TL_messages_sendMessage req = new TLRPC.TL_messages_sendMessage();
            req.peer = MessagesController.getInstance(account).getInputPeer(target.dialogId);
            req.message = text;
            if (!(message.k.action instanceof TLRPC.TL_messageActionStarGiftUnique)) {
                req.entities.addAll(message.k.entities);
            }
            req.random_id = System.nanoTime();
            ConnectionsManager.getInstance(account).sendRequest(req, (response, error) -> {
                if (--left[0] == 0 && listener != null) {
                    AndroidUtilities.runOnUIThread(() -> new app.ui.emoji.LoadingStopTask(listener).onComplete());
                }
            });
        }
    }

    /** The text a message is shared as: its own, or the link of the unique star gift it tells of ("" none). */
    private String textOf(MessageObject message) {
        if (message.k == null) {
            return "";
        }
        if (message.k.action instanceof TLRPC.TL_messageActionStarGiftUnique) {
            org.telegram.tgnet.tl.TL_stars.StarGift gift = ((TLRPC.TL_messageActionStarGiftUnique) message.k.action).gift;
            if (gift != null && gift.slug != null) {
                return "https://" + MessagesController.getInstance(account).linkPrefix + "/nft/" + gift.slug;
            }
        }
        return message.k.message == null ? "" : message.k.message;
    }
}
