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

    /** The chat's dialog id (from the arguments). */
    public long dialogId = getDialogId();
    /** The hint bubble shown over the chat, if made. */
    public org.telegram.ui.Components.HintView hintView;
    /** The message the chat last scrolled to and the one it highlights (0 none). */
    public int scrolledToMessageId;
    public int highlightMessageId;
    /** The message to show when the chat opens. */
    public int e8;
    /** The position picked in the chat's menu. */
    public int menuPosition = -1;

    public void qa(int position) {
        menuPosition = position;
    }

    /** A notification of the account's NotificationCenter for this chat. */
    public void didReceivedNotification(int id, int account, Object... args) {
    }

    /** Scrolls the chat to message id (highlighted when select); offset is kept from the top. */
    public void scrollToMessage(int id, int fromMessageId, boolean select, int loadIndex, boolean forceScroll, int threadId, int offset, Object hint, Object done) {
        scrolledToMessageId = id;
        highlightMessageId = select ? id : 0;
    }

    public long getDialogId() {
        if (arguments == null) {
            return 0;
        }
        long userId = arguments.getLong("user_id", 0);
        return userId != 0 ? userId : -arguments.getLong("chat_id", 0);
    }

    /** The message replied to and the thread's top message (null: none). */
    public org.telegram.messenger.MessageObject F5;
    public org.telegram.messenger.MessageObject n4;
    /** The effect attached to the next message, or null. */
    public Object y5;
    /** The chat mode: 0 the chat, 1 scheduled messages. */
    public int h4;
    /** Set once the user agreed to pay for messages in this chat. */
    public boolean Kb;
    /** The quoted part of the replied message and the quick reply edited here, or null. */
    public Object replyQuote;
    public Object quickReply;
    /** The options popup last built for selected messages. */
    public org.telegram.ui.Components.a70 selectionPopup;
    public k01[] selection;

    public Object h9() {
        return replyQuote;
    }

    public Object s9() {
        return quickReply;
    }

    /** Closes the reply panel (animated is not used). */
    public void M9(boolean animated) {
        F5 = null;
        replyQuote = null;
    }

    /** Sends a bot's inline result to the chat, paying stars when given. */
    public void Qb(org.telegram.tgnet.TLRPC.BotInlineResult result, boolean notify, int scheduleDate, Long stars) {
        org.telegram.tgnet.TLRPC.TL_messages_sendInlineBotResult req = new org.telegram.tgnet.TLRPC.TL_messages_sendInlineBotResult();
        req.peer = getMessagesController().getInputPeer(dialogId);
        req.id = result.id;
        req.silent = !notify;
        req.schedule_date = scheduleDate;
        req.random_id = java.util.concurrent.ThreadLocalRandom.current().nextLong();
        if (stars != null) {
            req.allow_paid_stars = stars;
        }
        getConnectionsManager().sendRequest(req, null);
    }

    /** Keeps the selected messages with the options popup built for them. */
    public static void x0(ChatActivity fragment, k01[] selection, org.telegram.ui.Components.a70 popup) {
        fragment.selection = selection;
        fragment.selectionPopup = popup;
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
