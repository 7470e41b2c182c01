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
    /** The message input panel, made by createView. */
    public org.telegram.ui.Components.ChatActivityEnterView enterView;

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

    /** Runs once when the chat next asks for it (e.g. after a sheet it waits for closes). */
    public Runnable pendingAction;
    /** What the chat does when an action code is not known. */
    public Runnable defaultAction;

    /** The host the chat is shown in, or null before it is attached. */
    public LaunchActivity getParentLayout() {
        return parentActivity;
    }

    public void runPendingAction() {
        Runnable action = pendingAction;
        pendingAction = null;
        if (action != null) {
            action.run();
        }
    }

    public void runDefaultAction() {
        if (defaultAction != null) {
            defaultAction.run();
        }
    }

    @Override
    public View createView(Context context) {
        actionBar.setTitle(String.valueOf(getDialogId()));
        TextView empty = new TextView(context);
        empty.setGravity(Gravity.CENTER);
        empty.setBackgroundColor(Theme.x0(null, Theme.d6, false));
        android.widget.FrameLayout frame = new android.widget.FrameLayout(context);
        frame.addView(empty);
        enterView = new org.telegram.ui.Components.ChatActivityEnterView(context);
        frame.addView(enterView, new android.widget.FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        TextView vrg = new TextView(context);
        vrg.setText("VRG");
        vrg.setTextColor(0xffffffff);
        vrg.setPadding(24, 0, 24, 0);
        vrg.setGravity(Gravity.CENTER);
        vrg.setOnClickListener(v -> new app.settings.CallbackAdapter(this, 3).onMenuClick(null, 0));
        actionBar.s().addView(vrg, new android.widget.LinearLayout.LayoutParams(-2, -1));
        fragmentView = frame;
        return frame;
    }
}
