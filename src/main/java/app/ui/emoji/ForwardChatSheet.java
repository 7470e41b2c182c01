/*
 * A full-screen share sheet tied to a StarGiftSheet owner that forwards a gift and then confirms
 * the forward with a bulletin. showForwardToast picks the bulletin text from the recipients.
 * shareGift collects the messages to send and hands them to ShareSheetBuilder with a MediaLoader
 * listener. The messages are either the owner's existing giftMessage or a service message built
 * locally for a unique star gift. Both paths read the account, gift and message from the owner.
 */
package app.ui.emoji;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.BulletinLayout;
import sheets.ShareSheet;
import share.ShareItems;
import share.ShareSheetBuilder;
import share.ShareTarget;
import share.ShareTargets;

public final class ForwardChatSheet extends ShareSheet {

    public final StarGiftSheet owner;

    public ForwardChatSheet(StarGiftSheet owner, Context context, String title, String subtitle, BaseFragment fragment) {
        super(context, null, null, title, null, false, subtitle, null, false, false, true, null, fragment);
        this.owner = owner;
        this.isFullScreen = true;
    }

    @Override
    public final void showForwardToast(a0.h dialogs, int flags, TLRPC.TL_forumTopic topic, boolean topicIdIsThreadId) {
        // Nothing is shown unless topicIdIsThreadId is true. Every bulletin below is created on
        // this sheet's own bulletin layout and marked non-interactive with a background.
        if (topicIdIsThreadId) {
            BulletinLayout layout = this.getBulletinLayout();
            // When m() on dialogs is 1, the value from j(0) picks the text. The account's own user
            // id gets the saved-messages bulletin, and a negative value is a chat looked up by its
            // negation, so -1001 reads chat 1001. Any other value is a user, and a passed topic
            // title takes precedence over the chat title.
            if (dialogs.m() == 1) {
                long did = dialogs.j(0);
                if (did == UserConfig.getInstance(currentAccount).clientUserId) {
                    Bulletin b = layout.createBulletin(app.vrgclient.messenger.beta.R.raw.saved_messages, 5000, AndroidUtilities.replaceTags(LocaleController.getServerDrivenString(null, null, 2131748886)));
                    b.interactive = false;
                    b.hasBackground = true;
                    b.show();
                } else {
                    if (did < 0) {
                        TLRPC.Chat chat = MessagesController.getInstance(currentAccount).getChat(-did);
                        Bulletin b = layout.createBulletin(app.vrgclient.messenger.beta.R.raw.forward, 5000, AndroidUtilities.replaceTags(LocaleController.getServerDrivenString(null, null, 2131748890, topic != null ? topic.title : chat.title)));
                        b.interactive = false;
                        b.hasBackground = true;
                        b.show();
                    } else {
                        TLRPC.User user = MessagesController.getInstance(currentAccount).getUser(did);
                        Bulletin b = layout.createBulletin(app.vrgclient.messenger.beta.R.raw.forward, 5000, AndroidUtilities.replaceTags(LocaleController.getServerDrivenString(null, null, 2131748890, user.first_name)));
                        b.interactive = false;
                        b.hasBackground = true;
                        b.show();
                    }
                }
            } else {
                // Any other m() result gives a plural text counted by that value, built through
                // createMultiBulletin with 36 as its second argument.
                Bulletin b = layout.createMultiBulletin(app.vrgclient.messenger.beta.R.raw.forward, 36, AndroidUtilities.replaceTags(LocaleController.getServerDrivenPluralString(dialogs.m(), "LinkSharedToManyChats", dialogs.m())));
                b.interactive = false;
                b.hasBackground = true;
                b.show();
            }
            // Any exception from the haptic feedback is swallowed, so the bulletin stays shown.
            try {
                this.container.performHapticFeedback(3);
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public final void shareGift(View view) {
        org.telegram.ui.LaunchActivity activity = org.telegram.ui.LaunchActivity.instance;
        if (activity == null)
            return;
        // A tapped SelectableCell becomes the direct share target; any other view leaves the
        // target null.
        ShareTarget target = view instanceof org.telegram.ui.Cells.SelectableCell ?
                ShareTargets.fromCell((org.telegram.ui.Cells.SelectableCell) view) : null;

        java.util.ArrayList<MessageObject> arr = new java.util.ArrayList<>();
        StarGiftSheet owner1 = this.owner;
        // An existing gift message is shared as is. Otherwise only a TL_starGiftUnique gift can be
        // shared, and any other gift ends the method without opening the builder.
        if (owner1.giftMessage != null) {
            arr.add(owner1.giftMessage);
        } else {

            if (!(owner1.getGift() instanceof TL_stars.TL_starGiftUnique))
                return;

            long did = UserConfig.getInstance(owner1.currentAccount).getClientUserId();


            TL_stars.TL_starGiftUnique gift = (TL_stars.TL_starGiftUnique) owner1.getGift();

            // Builds a service message whose peer and sender are both the account's own user. It
            // is dated with the connection's current time and carries the unique gift in an action
            // with upgrade set.
            TLRPC.Message fakeMessage = new TLRPC.TL_messageService();
            fakeMessage.peer_id = MessagesController.getInstance(owner1.currentAccount).getPeer(did);
            fakeMessage.from_id = MessagesController.getInstance(owner1.currentAccount).getPeer(did);
            fakeMessage.date = ConnectionsManager.getInstance(owner1.currentAccount).getCurrentTime();

            TLRPC.TL_messageActionStarGiftUnique action = new TLRPC.TL_messageActionStarGiftUnique();
            action.gift = gift;
            action.upgrade = true;
            fakeMessage.action = action;

            org.telegram.messenger.MessageObject msg = new org.telegram.messenger.MessageObject(owner1.currentAccount,
                    fakeMessage, false, false);

            msg.prepare();
            arr.add(msg);

        }
        ShareSheetBuilder sheet = ShareSheetBuilder.create(activity, owner1.currentAccount);
        // The listener gets the owner, the builder and the tapped view before share runs with the
        // target and the collected messages.
        sheet.listener = new MediaLoader(owner1, sheet, view);
        sheet.share(target, ShareItems.of(arr));
    }
}
