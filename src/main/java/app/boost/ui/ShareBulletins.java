/*
 * Shows a short "sent" notice on whichever screen is on top, naming the user or chat the share
 * went to when the selected account already has it loaded.
 */
package app.boost.ui;

import app.vrgclient.messenger.beta.R;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.LaunchActivity;

/** Notices shown after something was shared to a chat. */
public final class ShareBulletins {

    /** "Sent" notice on the top screen, naming the chat when it is known. */
    public static void showSent(long dialogId) {
        BaseFragment fragment = LaunchActivity.getLastFragment();
        // With no screen to show it on, the notice is dropped.
        if (fragment == null) return;
        String name = null;
        // A dialog id of 0 skips the lookup; positive ids are users, and negative ids are chats
        // stored under the negated value, so -42 looks up chat 42.
        if (dialogId != 0) {
            MessagesController controller = MessagesController.getInstance(UserConfig.selectedAccount);
            if (dialogId > 0) {
                TLRPC.User user = controller.getUser(dialogId);
                if (user != null) name = user.first_name;
            } else {
                TLRPC.Chat chat = controller.getChat(-dialogId);
                if (chat != null) name = chat.title;
            }
        }
        // Without a known name the notice reads only "Отправлено".
        BulletinFactory.of(fragment).Q(R.raw.info, 36, name != null ? "Отправлено: " + name : "Отправлено").j();
    }
}
