package org.telegram.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

/**
 * The groups of the account that can become a channel's discussion group. Picking one links it (ActionCallback 0: a
 * basic group is made a supergroup first); once linked, the picker closes.
 */
public class DiscussionGroupPicker extends BaseFragment {
    /** The channel whose discussion group is picked. */
    public final TLRPC.Chat channel;

    public DiscussionGroupPicker(TLRPC.Chat channel) {
        this.channel = channel;
    }

    @Override
    public View createView(Context context) {
        actionBar.setTitle("Discussion group");
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Theme.x0(null, Theme.d6, false));
        fragmentView = root;
        // the account's chats as the server has them, then its groups
        getConnectionsManager().sendRequest(new TLRPC.TL_messages_getDialogs(), (response, error) -> {
            if (response instanceof TLRPC.TL_messages_dialogs) {
                getMessagesController().putChats(((TLRPC.TL_messages_dialogs) response).chats, false);
            }
            showGroups(root);
        });
        return root;
    }

    private void showGroups(LinearLayout root) {
        Context context = root.getContext();
        app.ui.emoji.PeerSource groups = app.ui.emoji.PeerSource.getInstance(currentAccount);
        groups.loadExtraPeers();
        int pad = AndroidUtilities.dp(16);
        for (TLRPC.Chat group : groups.extraPeers) {
            if (!org.telegram.messenger.r3_2.V(group)) {
                continue;
            }
            TextView row = new TextView(context);
            row.setText(group.title);
            row.setTextColor(Theme.x0(null, Theme.G6, false));
            row.setPadding(pad, pad, pad, pad);
            row.setOnClickListener(v -> new app.actions.ActionCallback(this, currentAccount, group, channel, 0).a(Boolean.TRUE));
            root.addView(row);
        }
    }
}
