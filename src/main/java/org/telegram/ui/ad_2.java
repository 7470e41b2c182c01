package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

/**
 * A channel's boost screen (argument "chat_id"): the chat's level and a loading button. The screen's
 * start and the button ask the server for the boost status, which CallbackTask 20 stores here as
 * status c and level b, copies into the chat, and then refreshes the shown level (n1) and stops the
 * button Q. The status's prepaid giveaways are listed under it; a tap picks one for a new giveaway
 * (WalletTask's default kind posts notification 191, which this screen shows in giveawayView).
 * The "Stars giveaway" entry lists the server's stars giveaway options; a picked one is bought
 * through the store and, once paid, launched in the channel, whose chat then shows WalletTask 28.
 */
public class ad_2 extends BaseFragment implements org.telegram.messenger.NotificationCenter.NotificationCenterDelegate {
    /** Posted by WalletTask for a picked prepaid giveaway: (peer, TRUE, giveaway). */
    public static final int PREPAID_GIVEAWAY_PICKED = 191;

    public TL_stories.TL_premium_boostsStatus c;
    public int b;
    public buttons.LoadingButton Q;
    public TextView levelView;
    public LinearLayout giveawayRows;
    public TextView giveawayView;
    public LinearLayout starsGiveawayRows;
    /** The boosts block: its "Boosts" row shows the boost sheet for the loaded status (CallbackDispatcher 11). */
    public app.boosts.BoostPanel boostPanel;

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
        boostPanel = new app.boosts.BoostPanel(this);
        boostPanel.listView = new app.boosts.BoostListView(context);
        TextView boostsRow = new TextView(context);
        boostsRow.setText("Boosts");
        boostsRow.setTextColor(Theme.x0(null, Theme.G6, false));
        boostsRow.setPadding(pad, pad / 2, pad, pad / 2);
        boostsRow.setOnClickListener(v -> {
            if (c != null) {
                new app.callbacks2.CallbackDispatcher(11, boostPanel, c).a(new org.telegram.messenger.c3_2());
            }
        });
        root.addView(boostsRow);
        root.addView(boostPanel.listView);
        giveawayRows = new LinearLayout(context);
        giveawayRows.setOrientation(LinearLayout.VERTICAL);
        root.addView(giveawayRows);
        giveawayView = new TextView(context);
        giveawayView.setTextColor(Theme.x0(null, Theme.G6, false));
        giveawayView.setPadding(pad, pad / 2, pad, pad / 2);
        root.addView(giveawayView);
        TextView starsEntry = new TextView(context);
        starsEntry.setText("Stars giveaway");
        starsEntry.setTextColor(Theme.x0(null, Theme.G6, false));
        starsEntry.setPadding(pad, pad / 2, pad, pad / 2);
        starsEntry.setOnClickListener(v -> loadStarsGiveawayOptions());
        root.addView(starsEntry);
        starsGiveawayRows = new LinearLayout(context);
        starsGiveawayRows.setOrientation(LinearLayout.VERTICAL);
        root.addView(starsGiveawayRows);
        org.telegram.messenger.NotificationCenter.getInstance(currentAccount).addObserver(this, PREPAID_GIVEAWAY_PICKED);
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
        giveawayRows.removeAllViews();
        boosts.BoostSheet sheet = new boosts.BoostSheet(getMessagesController().getInputPeer(-chatId()));
        for (TL_stories.PrepaidGiveaway giveaway : c == null ? new java.util.ArrayList<TL_stories.PrepaidGiveaway>() : c.prepaid_giveaways) {
            TextView row = new TextView(giveawayRows.getContext());
            row.setText(describe(giveaway));
            row.setTextColor(Theme.x0(null, Theme.G6, false));
            row.setPadding(AndroidUtilities.dp(16), AndroidUtilities.dp(8), AndroidUtilities.dp(16), AndroidUtilities.dp(8));
            row.setOnClickListener(v -> new org.telegram.ui.Wallet.WalletTask(29, sheet, giveaway).run());
            giveawayRows.addView(row);
        }
    }

    /** Lists the stars giveaways on sale, each with its price. */
    private void loadStarsGiveawayOptions() {
        getConnectionsManager().sendRequest(new TL_stars.TL_payments_getStarsGiveawayOptions(), (response, error) -> {
            starsGiveawayRows.removeAllViews();
            if (!(response instanceof TL_stars.starsGiveawayOptions)) {
                return;
            }
            for (TL_stars.TL_starsGiveawayOption option : ((TL_stars.starsGiveawayOptions) response).objects) {
                int digits = org.telegram.messenger.n1_2.i().h(option.currency);
                TextView row = new TextView(starsGiveawayRows.getContext());
                row.setText(String.format(java.util.Locale.US, "%d stars · %s %." + digits + "f", option.stars, option.currency, option.amount / Math.pow(10, digits)));
                row.setTextColor(Theme.x0(null, Theme.G6, false));
                row.setPadding(AndroidUtilities.dp(16), AndroidUtilities.dp(8), AndroidUtilities.dp(16), AndroidUtilities.dp(8));
                row.setOnClickListener(v -> buyStarsGiveaway(option));
                starsGiveawayRows.addView(row);
            }
        });
    }

    /** Buys the option through the store; once paid, the server launches it and the channel's chat shows it. */
    private void buyStarsGiveaway(TL_stars.TL_starsGiveawayOption option) {
        org.telegram.messenger.n1_2.i().buy(option.store_product, (receipt, refusal) -> {
            if (receipt == null) {
                giveawayView.setText(refusal);
                return;
            }
            TLRPC.TL_inputStorePaymentStarsGiveaway purpose = new TLRPC.TL_inputStorePaymentStarsGiveaway();
            purpose.stars = option.stars;
            purpose.boost_peer = getMessagesController().getInputPeer(-chatId());
            purpose.currency = option.currency;
            purpose.amount = option.amount;
            TLRPC.TL_payments_assignPlayMarketTransaction req = new TLRPC.TL_payments_assignPlayMarketTransaction();
            req.receipt = new TLRPC.TL_dataJSON();
            req.receipt.data = receipt;
            req.purpose = purpose;
            getConnectionsManager().sendRequest(req, (response, error) -> {
                if (!(response instanceof TLRPC.Updates)) {
                    giveawayView.setText(error != null ? error.text : "");
                    return;
                }
                getMessagesController().processUpdates((TLRPC.Updates) response, false);
                ChatActivity chat = ChatActivity.forDialogId(-chatId());
                if (presentFragment(chat)) {
                    new org.telegram.ui.Wallet.WalletTask(28, chat, option).run();
                }
            });
        });
    }

    private static String describe(TL_stories.PrepaidGiveaway giveaway) {
        TL_stories.TL_prepaidGiveaway g = (TL_stories.TL_prepaidGiveaway) giveaway;
        return "Prepaid giveaway: " + g.quantity + " × " + g.months + " mo";
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == PREPAID_GIVEAWAY_PICKED && args[2] instanceof TL_stories.PrepaidGiveaway) {
            TLRPC.InputPeer peer = (TLRPC.InputPeer) args[0];
            TLRPC.Chat chat = getMessagesController().getChat(peer.channel_id != 0 ? peer.channel_id : peer.chat_id);
            giveawayView.setText("New giveaway in " + (chat != null ? chat.title : "?") + " — " + describe((TL_stories.PrepaidGiveaway) args[2]));
        }
    }

    @Override
    public void onFragmentDestroy() {
        org.telegram.messenger.NotificationCenter.getInstance(currentAccount).removeObserver(this, PREPAID_GIVEAWAY_PICKED);
        super.onFragmentDestroy();
    }
}
