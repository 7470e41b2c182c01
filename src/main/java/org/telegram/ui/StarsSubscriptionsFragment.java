/*
 * Lists the account's star subscriptions in a scrolling column and opens a sheet for each one.
 * createView builds the column and calls load, which asks the server, stores the answer's chats
 * and users, then rebuilds one row per subscription. A sheet offers Renew only for cancelled
 * subscriptions, and closing any sheet calls load again so the rows show the current state.
 */
package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.PeerUtils;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;

/**
 * The account's star subscriptions. A tap on one opens its sheet; a cancelled one can be renewed there
 * (ClickActionListener mode 5), which closes the sheet once the server agreed, and the list is reloaded.
 */
public class StarsSubscriptionsFragment extends BaseFragment {
    private LinearLayout list;

    public StarsSubscriptionsFragment(Bundle args) {
        super(args);
    }

    @Override
    public View createView(Context context) {
        actionBar.setTitle("Subscriptions");
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.setBackgroundColor(Theme.x0(null, Theme.d6, false));
        scroll.addView(list);
        fragmentView = scroll;
        // load needs list to be set first, since its answer writes rows into it.
        load();
        return scroll;
    }

    private void load() {
        getConnectionsManager().sendRequest(new TL_stars.TL_getStarsSubscriptions(), (response, error) -> {
            if (!(response instanceof TL_stars.TL_payments_starsStatus)) {
                return;
            }
            TL_stars.TL_payments_starsStatus status = (TL_stars.TL_payments_starsStatus) response;
            // Chats are stored before rows are built so that title can look up each subscription's
            // peer.
            getMessagesController().putChats(status.chats, false);
            getMessagesController().putUsers(status.users, false);
            // Old rows are cleared first, so a reload after a sheet closes replaces the list
            // rather than adding to it.
            list.removeAllViews();
            for (TL_stars.StarsSubscription sub : status.subscriptions) {
                TextView row = new TextView(list.getContext());
                // For example, amount 100 on a cancelled subscription reads "Title — ★100 —
                // cancelled".
                row.setText(title(sub) + " — ★" + sub.amount + (sub.canceled ? " — cancelled" : " — active"));
                int pad = AndroidUtilities.dp(16);
                row.setPadding(pad, pad / 2, pad, pad / 2);
                row.setOnClickListener(v -> showSheet(sub));
                list.addView(row);
            }
        });
    }

    private String title(TL_stars.StarsSubscription sub) {
        // The peer id is negated to get the chat id; when the chat is unknown, the subscription's
        // id is shown instead.
        TLRPC.Chat chat = getMessagesController().getChat(-PeerUtils.getPeerId(sub.peer));
        return chat != null ? chat.title : sub.id;
    }

    private void showSheet(TL_stars.StarsSubscription sub) {
        Context context = getParentActivity();
        BottomSheet sheet = new BottomSheet(context, false, getResourceProvider());
        // The sheet is passed in a one-element array so the renew listener can reach it.
        BottomSheet[] holder = {sheet};
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(context);
        text.setText(title(sub) + "\n★" + sub.amount + " · " + LocaleController.formatDate(sub.until_date, true));
        content.addView(text);
        if (sub.canceled) {
            buttons.LoadingButton renew = new buttons.LoadingButton(context, "Renew");
            renew.setOnClickListener(new app.callback.ClickActionListener(renew, sub, currentAccount, holder, sub, String.valueOf(sub.amount)));
            content.addView(renew);
        }
        sheet.setCustomView(content);
        // Any dismissal, whether after a renewal or by the user, reloads the list.
        sheet.setOnDismissListener(d -> load());
        showDialog(sheet);
    }
}
