/*
 * Stores a fetched chat in the account's message controller, then opens that chat's screen on top
 * of the launch activity, passing its id as "chat_id".
 */
package app.boost.ui.chat;

import android.os.Bundle;

import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.LaunchActivity;

/** Opens a chat that messages are forwarded to, after storing the fetched chat. */
public class ChatForwardAction {
    public final int account;

    public ChatForwardAction(int account) {
        this.account = account;
    }

    public void fetchThenOpenForward(TLRPC.Chat chat) {
        if (chat == null || LaunchActivity.instance == null) {
            return;
        }
        // The chat is stored first, so the new chat screen can find it by id when it opens.
        MessagesController.getInstance(account).putChat(chat, false);
        Bundle args = new Bundle();
        args.putLong("chat_id", chat.id);
        LaunchActivity.instance.presentFragment(new ChatActivity(args));
    }
}
