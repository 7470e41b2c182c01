package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

/**
 * A channel's boost screen (argument "chat_id"): the chat's level and a loading button. The screen's
 * start and the button ask the server for the boost status, which CallbackTask 20 stores here as
 * status c and level b, copies into the chat, and then refreshes the shown level (n1) and stops the
 * button Q.
 */
public class ad_2 extends BaseFragment {
    public TL_stories.TL_premium_boostsStatus c;
    public int b;
    public buttons.LoadingButton Q;
    public TextView levelView;

    public ad_2(Bundle args) {
        super(args);
    }

    private long chatId() {
        return arguments.getLong("chat_id");
    }

    @Override
    public View createView(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = AndroidUtilities.dp(16);
        levelView = new TextView(context);
        levelView.setTextSize(18);
        levelView.setTextColor(Theme.x0(null, Theme.G6, false));
        levelView.setPadding(pad, pad, pad, pad);
        root.addView(levelView);
        Q = new buttons.LoadingButton(context, "Boost status");
        Q.setPadding(pad, pad / 2, pad, pad / 2);
        Q.setOnClickListener(v -> load());
        root.addView(Q);
        fragmentView = root;
        TLRPC.Chat chat = getMessagesController().getChat(chatId());
        if (chat != null) {
            b = chat.level;
        }
        n1(false);
        load();
        return root;
    }

    /** Asks for the boost status; an unknown chat is loaded first (answers come in the order sent). */
    private void load() {
        Q.setLoading(true);
        if (getMessagesController().getChat(chatId()) == null) {
            getMessagesController().openChat(chatId(), null, null, false, false, 0);
        }
        TL_stories.TL_premium_getBoostsStatus req = new TL_stories.TL_premium_getBoostsStatus();
        req.peer = getMessagesController().getInputPeer(-chatId());
        getConnectionsManager().sendRequest(req, (response, error) -> new app.callback.CallbackTask(20, this, getMessagesController().getChat(chatId()))
                .a(response instanceof TL_stories.TL_premium_boostsStatus ? response : null));
    }

    /** Shows the chat's title and level b (animated is not used). */
    public void n1(boolean animated) {
        TLRPC.Chat chat = getMessagesController().getChat(chatId());
        if (chat != null) {
            actionBar.setTitle(chat.title);
        }
        levelView.setText("Level " + b);
    }
}
