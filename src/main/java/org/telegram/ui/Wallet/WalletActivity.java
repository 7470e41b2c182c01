/*
 * Builds and keeps current the wallet screen. createView lays out the header, buttons, history
 * list and More row, and every later change ends in refresh, which rewrites all labels and history
 * rows from the shared per-account WalletModel. Data arrives by three routes: the two
 * NotificationCenter wallet notifications, the engine's onReady/onUpdated reports and the rates
 * callback set in onResume. onResume starts or resumes the engine only once the model knows an
 * address, and a walletUpdated notification starts it if the address arrives later. The static
 * button handlers take the activity as an argument, and showTransactionSheet needs only an
 * Activity and an account.
 */
package org.telegram.ui.Wallet;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import org.telegram.messenger.EngineListener;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.AnimationValueListener;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.OnDialogButtonClickListener;
import org.telegram.ui.ActionBar.u6_2;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.Refreshable;

/**
 * The wallet screen: balance (and its value in the display currency), address, the five buttons
 * (currency, send, receive, NFTs, TON Connect; see WalletClickHandler) and the transaction history,
 * newest first, with pending transfers; the last row loads the next page.
 */
public class WalletActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate, Refreshable, EngineListener {

    /**
     * One model per account, so opening the screen again reuses the state and history already
     * loaded; the engine and tonConnect below belong to this fragment alone.
     */
    public final WalletModel model;
    /** Loads the wallet while the screen is open: started on the first resume, resumed on the next ones. */
    public final WalletEngine2 engine;
    /**
     * Holds the dApp sessions; the TON Connect dialog offers "Connected apps" only while this
     * manager's session list is non-empty.
     */
    public TonConnectManager tonConnect;
    /** Header drawn through WalletDrawView: the balance, shrunk to fit as the screen scrolls. */
    public WalletPanel panel;
    public WalletFooter footer;
    public TextView balanceView;
    public TextView fiatView;
    public TextView addressView;
    /**
     * Emptied and refilled by every refresh, one TextView per merged transaction.
     */
    public LinearLayout historyView;
    /**
     * Hidden by refresh once the history reports its end.
     */
    public TextView moreView;
    /** The header holding panel, balance, fiat value and address; it expands when the screen opens. */
    public WalletScreen header;
    /** The history list's fade-in, run once the header has expanded. */
    public WalletPageTransition historyTransition;
    /** Between onResume and onPause. */
    public boolean resumed;

    public WalletActivity() {
        this(null);
    }

    public WalletActivity(Bundle args) {
        super(args);
        // Uses currentAccount as it stands after super(args), so the lookup must follow that call.
        model = WalletModel.getInstance(currentAccount);
        engine = new WalletEngine2(model);
        tonConnect = new TonConnectManager(model);
    }

    @Override
    public boolean onFragmentCreate() {
        // Both notifications end in refresh; walletTransactionsUpdated also clears the history's
        // latestLoading flag, and walletUpdated can start the engine.
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.walletUpdated);
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.walletTransactionsUpdated);
        return true;
    }

    @Override
    public void onFragmentDestroy() {
        // Removes the same two observers added in onFragmentCreate, so no notification reaches the
        // fragment after it is destroyed.
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.walletUpdated);
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.walletTransactionsUpdated);
        // Stopping cancels the history's outstanding requests; the finished report is posted
        // afterwards, and onFinished does nothing with it.
        WalletEngine2.stop(engine, this);
        super.onFragmentDestroy();
    }

    @Override
    public View createView(Context context) {
        actionBar.setTitle("Wallet");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout headerContent = new LinearLayout(context);
        headerContent.setOrientation(LinearLayout.VERTICAL);
        panel = new WalletPanel(context);
        headerContent.addView(panel);
        // the balance label, or the progress view while the wallet state loads (VisibilityTask)
        footer = new WalletFooter(context);
        // balanceView aliases the footer's own label, so refresh writes the balance text straight
        // into the footer.
        balanceView = footer.balanceLabel;
        balanceView.setTextSize(28);
        headerContent.addView(footer);
        fiatView = new TextView(context);
        headerContent.addView(fiatView);
        addressView = new TextView(context);
        headerContent.addView(addressView);
        header = new WalletScreen(context);
        header.addView(headerContent);
        layout.addView(header);
        LinearLayout buttons = new LinearLayout(context);
        String[] labels = {"Currency", "Send", "Receive", "NFT", "TON Connect"};
        // mode is the button's index in labels and is what WalletClickHandler receives, so
        // reordering labels changes which action each button runs.
        for (int mode = 0; mode < labels.length; mode++) {
            // each on a round disc of the theme's divider colour
            org.telegram.ui.Components.ButtonView b = new org.telegram.ui.Components.ButtonView(context);
            org.telegram.ui.ActionBar.ViewOutlineDrawable disc = new org.telegram.ui.ActionBar.ViewOutlineDrawable(
                    b, 0, org.telegram.messenger.AndroidUtilities.L(40), org.telegram.ui.ActionBar.Theme.d7, null);
            disc.updateColors();
            b.setBackground(disc);
            b.setText(labels[mode]);
            b.setPadding(16, 16, 16, 16);
            b.setOnClickListener(new WalletClickHandler(this, mode));
            buttons.addView(b);
        }
        layout.addView(buttons);
        LinearLayout more = new LinearLayout(context);
        TextView wallets = new TextView(context);
        wallets.setText("Wallets");
        wallets.setPadding(16, 16, 16, 16);
        wallets.setOnClickListener(v -> openWalletList());
        more.addView(wallets);
        TextView card = new TextView(context);
        card.setText("Card");
        card.setPadding(16, 16, 16, 16);
        card.setOnClickListener(v -> presentFragment(new CardSetupActivity()));
        more.addView(card);
        layout.addView(more);
        historyView = new LinearLayout(context);
        historyView.setOrientation(LinearLayout.VERTICAL);
        layout.addView(historyView);
        historyTransition = new WalletPageTransition(historyView);
        moreView = new TextView(context);
        moreView.setText("More");
        moreView.setPadding(16, 16, 16, 16);
        // The same guarded loadMore as the scroll bottom, so taps while a page is still pending do
        // nothing.
        moreView.setOnClickListener(v -> loadMore());
        layout.addView(moreView);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(layout);
        // at the bottom the next page loads once the scroll has settled (DeferredAction 0)
        app.ui.emoji.ScrollHost scrollHost = new app.ui.emoji.ScrollHost(context, scroll);
        // The scroll host's refresh hook shares the guarded loadMore.
        scrollHost.onRefresh = this::loadMore;
        scroll.setOnScrollChangeListener((v, x, y, ox, oy) -> {
            // Shrinks the panel in proportion to the scroll offset, capped at 1: with a panel 200
            // px high, y = 50 gives 0.25 and y = 300 gives 1. The max(1, …) keeps the divisor
            // non-zero before the panel is laid out.
            panel.setMorphProgress(Math.min(1f, y / (float) Math.max(1, panel.getHeight())));
            if (!scroll.canScrollVertically(1)) {
                org.telegram.messenger.AndroidUtilities.runOnUIThread(new app.ui.emoji.DeferredAction(scrollHost, 0));
            }
        });
        // The fragment's view is the scroll host wrapping everything, not the inner layout.
        fragmentView = scrollHost;
        // Fills the views before the header animation starts; refresh only returns early while
        // balanceView is null, and it was set above.
        refresh();
        openHeader();
        return scrollHost;
    }

    /**
     * Expands the header from half height; when that animation ends, AnimationValueListener commits
     * the header's end value (default kind) and starts the history page's own fade-in (kind 6).
     */
    public void openHeader() {
        // Both are set to their start values before the animator runs, so the first frame shows
        // the collapsed header and the hidden history.
        header.applyProgress(0f);
        historyTransition.setProgress(0f);
        // The history list is drawn on a hardware layer while it fades in.
        historyView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(250);
        animator.addUpdateListener(a -> header.applyProgress((Float) a.getAnimatedValue()));
        animator.addListener(new AnimationValueListener(header, 1f, 7));
        animator.addListener(new AnimationValueListener(historyTransition, 1f, 6));
        // The animator is kept on the header and its controller is marked as animating before the
        // animation starts.
        header.currentAnimator = animator;
        header.headerController.setAnimating(true);
        animator.start();
    }

    @Override
    public void onResume() {
        // didReceivedNotification starts the engine only while this flag is set, so a
        // walletUpdated that arrives while the screen is paused does not start it.
        resumed = true;
        String address = model.getAddress();
        if (address == null) {
            // the address comes with the wallet state: the engine starts once that has loaded
            model.load();
        } else {
            (engine.running ? new WalletEngineTask(engine, address, this) : new WalletEngineTask(engine, this, address)).run();
        }
        // Rates are fetched on every resume; the callback goes through refresh, which does nothing
        // before createView has set balanceView.
        model.loadRates(this::refresh);
    }

    @Override
    public void onPause() {
        resumed = false;
    }

    @Override
    public void onReady() {
        refresh();
    }

    @Override
    public void onUpdated() {
        refresh();
    }

    @Override
    public void onFinished() {
    }

    /** Loads the next page of the history unless one is on its way or the end was reached. */
    public void loadMore() {
        WalletTransactionManager history = model.history;
        // Three guards: no further pages exist, a page request is already out (pageRequestId is
        // non-negative), or the latest page has not been acknowledged yet. latestLoading is
        // cleared only when walletTransactionsUpdated arrives.
        if (!history.endReached && history.pageRequestId < 0 && !history.latestLoading) {
            history.fetchPage();
        }
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.walletTransactionsUpdated) {
            // Acknowledges the latest page, so a later loadMore may fetch again.
            model.history.latestLoading = false;
        } else if (resumed && !engine.running && model.getAddress() != null) {
            new WalletEngineTask(engine, this, model.getAddress()).run();
        }
        // Both branches redraw, whichever notification came in.
        refresh();
    }

    @Override
    public void refresh() {
        // Before createView there are no views to fill; the rates callback from onResume can
        // arrive that early.
        if (balanceView == null) {
            return;
        }
        // "…" stands in for the balance until walletState has loaded.
        balanceView.setText(model.walletState == null ? "…" : WalletModel.formatAmount(model.getBalance()) + " TON");
        new VisibilityTask(footer, model.walletState != null, 0).run();
        new VisibilityTask(footer, model.walletState != null, 1).run();
        double rate = model.getRate();
        // The balance is divided by 1e9 before the rate is applied: a balance of 2500000000 at
        // rate 3.0 shows "≈ 7.50" and then prefs.currency. Locale.US keeps the decimal point a
        // dot, and a rate of 0 or below shows only the currency.
        fiatView.setText(rate > 0 ? String.format(Locale.US, "≈ %.2f %s", model.getBalance() / 1e9 * rate, model.prefs.currency) : model.prefs.currency);
        addressView.setText(model.getAddress() == null ? "" : model.getAddress());
        // Copies the label text set above, so this line must follow the balance update.
        panel.setTexts(balanceView.getText(), model.prefs.currency);
        historyView.removeAllViews();
        ArrayList merged = model.history.merged;
        for (Object o : merged) {
            TL_wallet.walletTransaction tx = (TL_wallet.walletTransaction) o;
            TextView row = new TextView(historyView.getContext());
            String peer = tx.peer != null ? tx.peer.address : "";
            // Incoming amounts get "+", others "−"; "(pending)" marks transactions also held in
            // pendingTransactions, and a non-empty comment goes on a second line.
            row.setText((tx.incoming ? "+" : "−") + WalletModel.formatAmount(tx.amount) + " TON  " + peer
                    + (model.pendingTransactions.contains(tx) ? "  (pending)" : "")
                    + (tx.comment == null || tx.comment.isEmpty() ? "" : "\n" + tx.comment));
            row.setPadding(16, 12, 16, 12);
            historyView.addView(row);
        }
        moreView.setVisibility(model.history.endReached ? View.GONE : View.VISIBLE);
    }

    /** Wallets: the kept list, first made of the addresses in the history (tap a row to remove it). */
    public void openWalletList() {
        WalletListActivity list = new WalletListActivity(null);
        // Only the first opening seeds the list; afterwards the kept list is reused as it is.
        if (model.wallets == null) {
            // model.wallets and list.tracks are then the same list object, so changes the list
            // screen makes to it stay in the model.
            model.wallets = list.tracks;
            for (Object o : model.history.merged) {
                TL_wallet.walletTransaction tx = (TL_wallet.walletTransaction) o;
                String address = tx.peer != null ? tx.peer.address : null;
                // A null peer counts as known and is never added; other addresses are compared
                // against the tracks added so far, so history peers A, B, A, null give the two
                // tracks A and B.
                boolean known = address == null;
                for (Track t : list.tracks) {
                    known |= t.address.equals(address);
                }
                if (!known) {
                    list.tracks.add(new Track(0, address, address));
                }
            }
        }
        // On later openings the new screen gets the kept list in place of its own.
        list.tracks = model.wallets;
        presentFragment(list);
    }

    /** Send: opens the transfer screen. */
    public static void onActionButtonClick(WalletActivity activity) {
        activity.presentFragment(new TransferActivity(activity.model, 0, null, null));
    }

    /** Receive: shows the wallet address. */
    public static void onAlternateButtonClick(WalletActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.getParentActivity());
        builder.setTitle("Receive");
        builder.setMessage(activity.model.getAddress());
        activity.showDialog(builder.create());
    }

    /** NFTs: opens the list of the wallet's NFTs. */
    public void onOptionsClick() {
        presentFragment(new WalletNftScreen(model));
    }

    /** TON Connect: asks for a dApp address and opens a session with it. */
    public static void onExtraButtonClick(WalletActivity activity) {
        Context context = activity.getParentActivity();
        EditText url = new EditText(context);
        url.setHint("https://");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("TON Connect");
        builder.setView(url);
        builder.setPositiveButton("Connect", new OnDialogButtonClickListener() {
            @Override
            public void onClick(AlertDialog dialog, int which) {
                // The typed address is trimmed first; the callback receives either a session or an
                // error text.
                activity.tonConnect.connect(url.getText().toString().trim(), (session, error) -> {
                    if (session == null) {
                        BulletinFactory.of(activity).showError(error, false);
                        return;
                    }
                    BulletinFactory.of(activity).createSimpleBulletin(app.vrgclient.messenger.beta.R.raw.contact_check, "Connected", session.app_url).show();
                    // Each request the new session later sends opens the PIN dialog in
                    // showTonConnectRequest.
                    activity.tonConnect.listen(session, request -> activity.showTonConnectRequest((TonConnectRequest) request));
                });
            }
        });
        if (!activity.tonConnect.sessions.isEmpty()) {
            // Offered only when at least one session exists.
            builder.setNeutralButton("Connected apps", new OnDialogButtonClickListener() {
                @Override
                public void onClick(AlertDialog dialog, int which) {
                    activity.presentFragment(new WalletOpenAppsScreen(activity.tonConnect));
                }
            });
        }
        activity.showDialog(builder.create());
    }

    /** A connected dApp's request: confirmed with the PIN (the transfer is sent) or rejected; the result shows. */
    public void showTonConnectRequest(TonConnectRequest request) {
        Context context = getParentActivity();
        EditText pin = new EditText(context);
        pin.setHint("PIN");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(request.session.app_url);
        builder.setMessage("Send " + WalletModel.formatAmount(request.amount) + " TON to " + request.address);
        builder.setView(pin);
        builder.setPositiveButton("Confirm", new OnDialogButtonClickListener() {
            @Override
            public void onClick(AlertDialog dialog, int which) {
                // The outcome is read from request.confirmed rather than from result; when the
                // request is not confirmed and no error text came, "REQUEST_EXPIRED" is shown. The
                // second callback only redraws the screen.
                tonConnect.confirm(request, pin.getText().toString(), (result, error) -> {
                    if (request.confirmed) {
                        BulletinFactory.of(WalletActivity.this).createSimpleBulletin(app.vrgclient.messenger.beta.R.raw.contact_check,
                                "Sent " + WalletModel.formatAmount(request.amount) + " TON", request.session.app_url).show();
                    } else {
                        BulletinFactory.of(WalletActivity.this).showError(error != null ? (String) error : "REQUEST_EXPIRED", false);
                    }
                }, error -> refresh());
            }
        });
        builder.setNegativeButton("Reject", new OnDialogButtonClickListener() {
            @Override
            public void onClick(AlertDialog dialog, int which) {
                // The request is rejected before the bulletin shows, whatever the PIN field holds.
                tonConnect.reject(request);
                BulletinFactory.of(WalletActivity.this).createSimpleBulletin(app.vrgclient.messenger.beta.R.raw.error, "Rejected", request.session.app_url).show();
            }
        });
        showDialog(builder.create());
    }

    /** Shows a sent transaction in a sheet; "Send again" runs action, closing the sheet runs onClose. */
    public static TransactionSheet showTransactionSheet(Activity activity, int account, TL_wallet.walletTransaction tx, Runnable action,
            Runnable onClose, FrameLayout container, Object unused, u6_2 resourcesProvider) {
        TransactionSheet sheet = new TransactionSheet(activity, resourcesProvider);
        TextView dateView = new TextView(activity);
        dateView.setText(LocaleController.formatDate(tx.date, true));
        // The transaction is kept live while its view is attached: a status the server pushes shows here.
        // On attach the sheet's button becomes "Send again" (WalletAction kind 15).
        TL_wallet.walletTransaction[] shown = {tx};
        TransactionView txView = new TransactionView(activity);
        org.telegram.messenger.ResultCallback sendAgain = new org.telegram.messenger.ResultCallback() {
            @Override
            public void onResult(Object kind, Object label) {
                // The sheet is dismissed before action runs; the kind and label passed in are
                // ignored.
                sheet.dismiss();
                action.run();
            }
        };
        txView.addOnAttachStateChangeListener(new WalletAttachListener(txView, shown, new TransactionObserver(txView, shown), account,
                sendAgain, new TransactionSheet[]{sheet}, new String[]{"Send again"}, new boolean[]{true}));
        // The sheet's menu (ClickActionListener mode 4): search the transaction's hash, wallet help.
        LinearLayout menuRow = new LinearLayout(activity);
        android.widget.ImageView menuIcon = new android.widget.ImageView(activity);
        menuIcon.setImageResource(app.vrgclient.messenger.beta.R.drawable.msg_search);
        TextView menuText = new TextView(activity);
        menuText.setText("⋯");
        menuRow.addView(menuIcon);
        menuRow.addView(menuText);
        // The menu receives the same shown array, so it acts on the transaction as last updated,
        // not on the one first passed in.
        menuRow.setOnClickListener(new app.callback.ClickActionListener(new y2_2[]{new y2_2(menuRow)}, resourcesProvider, menuIcon,
                shown, activity, account, 4));
        // The explicit indices put the transaction view, the date and the menu at the top of the
        // sheet's content, ahead of what it already holds.
        sheet.content.addView(txView, 0);
        sheet.content.addView(dateView, 1);
        sheet.content.addView(menuRow, 2);
        // onClose runs on every dismissal, including the one that "Send again" causes.
        sheet.setOnDismissListener(d -> onClose.run());
        sheet.show();
        // The sheet is returned so the caller can dismiss it.
        return sheet;
    }
}
