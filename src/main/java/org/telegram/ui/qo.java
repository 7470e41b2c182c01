/*
 * Shows a chat's title, an auto-translation row and, for channels only, a discussion group row.
 * The chat comes from the messages controller cache or, when absent, from a messages.getFullChat
 * request whose chats are stored before the rows are filled. onResume re-reads the stored chat so
 * that changes made on other screens show on return.
 */
package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

/**
 * A chat's settings screen ("chat_id"); x0 is the chat, loaded from the server when not yet known. Its
 * auto-translation row toggles the chat's autotranslation (ActionRunnable 11).
 */
public class qo extends BaseFragment {
    public TLRPC.Chat x0;
    /** The auto-translation row, showing the chat's current value. */
    public TextView translationRow;
    /** A channel's discussion group row: shows the linked group and opens the group picker. */
    public TextView discussionRow;

    public qo() {
        super();
    }

    /** Opened by the launcher ("screen=qo,chat_id=ID"). */
    public qo(Bundle args) {
        super(args);
    }

    @Override
    public View createView(Context context) {
        // A missing argument gives 0, which is then looked up and requested like any other id.
        long chatId = arguments != null ? arguments.getLong("chat_id", 0) : 0;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Theme.x0(null, Theme.d6, false));
        int pad = AndroidUtilities.dp(16);
        translationRow = new TextView(context);
        translationRow.setTextColor(Theme.x0(null, Theme.G6, false));
        translationRow.setPadding(pad, pad, pad, pad);
        translationRow.setOnClickListener(v -> {
            // Taps are ignored while the chat is still loading.
            if (x0 != null) {
                // The negated current value is passed on, and the row text is rebuilt from x0
                // right after.
                new app.callback.ActionRunnable(11, this, !x0.autotranslation).run();
                showChat();
            }
        });
        root.addView(translationRow);
        discussionRow = new TextView(context);
        discussionRow.setTextColor(Theme.x0(null, Theme.G6, false));
        discussionRow.setPadding(pad, pad, pad, pad);
        discussionRow.setVisibility(View.GONE);
        // The row is hidden unless showChat finds a channel, so only a channel's row can open the
        // picker.
        discussionRow.setOnClickListener(v -> presentFragment(new DiscussionGroupPicker(x0)));
        root.addView(discussionRow);
        fragmentView = root;
        // A chat already set on this screen is kept; otherwise the cached chat for the id is used.
        x0 = x0 != null ? x0 : getMessagesController().getChat(chatId);
        if (x0 != null) {
            showChat();
        } else {
            TLRPC.TL_messages_getFullChat req = new TLRPC.TL_messages_getFullChat();
            req.chat_id = chatId;
            getConnectionsManager().sendRequest(req, (response, error) -> {
                // Any other reply, including an error, is ignored, so x0 stays null and the rows
                // stay empty.
                if (response instanceof TLRPC.TL_messages_chatFull) {
                    getMessagesController().putChats(((TLRPC.TL_messages_chatFull) response).chats, false);
                    x0 = getMessagesController().getChat(chatId);
                    showChat();
                }
            });
        }
        return root;
    }

    private void showChat() {
        if (x0 == null) {
            return;
        }
        actionBar.setTitle(x0.title);
        translationRow.setText("Auto-translation: " + (x0.autotranslation ? "on" : "off"));
        // Broadcast and not megagroup means a channel. A linked id of 0, or a linked chat missing
        // from the cache, shows "none".
        if (x0.broadcast && !x0.megagroup) {
            TLRPC.Chat linked = x0.linked_chat_id != 0 ? getMessagesController().getChat(x0.linked_chat_id) : null;
            discussionRow.setText("Discussion group: " + (linked != null ? linked.title : "none"));
            discussionRow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // translationRow is null until createView has run, so showChat is skipped before the view
        // exists.
        if (x0 != null && translationRow != null) {
            // the chat as stored now (a linked group replaces it)
            TLRPC.Chat stored = getMessagesController().getChat(x0.id);
            x0 = stored != null ? stored : x0;
            showChat();
        }
    }
}
