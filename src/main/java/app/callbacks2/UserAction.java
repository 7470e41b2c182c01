/*
 * For kind 0, opens the chat with the held user by putting the user's id under "user_id" in a new
 * ChatActivity presented on the launch activity.
 */
package app.callbacks2;

import android.os.Bundle;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.LaunchActivity;

/** Follow-ups for a user; kind 0 opens the chat with the user. */
public final class UserAction implements Runnable {
    public final int kind;
    public final TLRPC.User user;

    public UserAction(int kind, TLRPC.User user) {
        this.kind = kind;
        this.user = user;
    }

    @Override
    public void run() {
        // Any other kind, a null user or no launch activity makes run do nothing.
        if (kind == 0 && user != null && LaunchActivity.instance != null) {
            Bundle args = new Bundle();
            args.putLong("user_id", user.id);
            LaunchActivity.instance.presentFragment(new ChatActivity(args));
        }
    }
}
