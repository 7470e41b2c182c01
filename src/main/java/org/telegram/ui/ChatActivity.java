package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

/** A chat screen, opened by "user_id" or "chat_id" (and optionally "message_id") arguments. */
public class ChatActivity extends BaseFragment {

    public ChatActivity(Bundle args) {
        super(args);
    }

    /** A chat by dialog id: positive ids are users, negative ids are chats. */
    public static ChatActivity forDialogId(long dialogId) {
        Bundle args = new Bundle();
        if (dialogId >= 0) {
            args.putLong("user_id", dialogId);
        } else {
            args.putLong("chat_id", -dialogId);
        }
        return new ChatActivity(args);
    }

    public long getDialogId() {
        if (arguments == null) {
            return 0;
        }
        long userId = arguments.getLong("user_id", 0);
        return userId != 0 ? userId : -arguments.getLong("chat_id", 0);
    }

    @Override
    public View createView(Context context) {
        actionBar.setTitle(String.valueOf(getDialogId()));
        TextView empty = new TextView(context);
        empty.setGravity(Gravity.CENTER);
        empty.setBackgroundColor(Theme.x0(null, Theme.d6, false));
        fragmentView = empty;
        return empty;
    }
}
