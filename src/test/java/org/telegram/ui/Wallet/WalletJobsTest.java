/*
 * Drives the wallet screens under Robolectric, from the main wallet through send, history, wallet
 * list, card setup, currency, NFTs, app requests and bot payments. Before each test, reflection
 * empties the static map of WalletModel instances and the static map of stub servers. The launch
 * then builds a fresh model and server, so balances and transactions start from the same values
 * every time. settle alternates short real sleeps with main-looper idling: background replies get
 * time to post, and their callbacks then run on the main thread. Amounts in the model are in units
 * of 1e-9 of the displayed coin, so 4.2 shown is 4200000000.
 */
package org.telegram.ui.Wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.messenger.AppContextHolder;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.TypedListActivity;
import org.telegram.ui.ActionBar.AlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    private LaunchActivity activity;
    private WalletActivity wallet;

    @Before
    public void openWallet() throws Exception {
        // The maps are static, so without clearing them a model or server built by an earlier test
        // in the same process could be reused, with the balance and history that test left behind.
        java.lang.reflect.Field f = WalletModel.class.getDeclaredField("instances");
        f.setAccessible(true);
        ((java.util.Map<?, ?>) f.get(null)).clear();
        // The same Field variable is reused for the stub server's static map.
        f = server.StubServer.class.getDeclaredField("servers");
        f.setAccessible(true);
        ((java.util.Map<?, ?>) f.get(null)).clear();
        Intent intent = new Intent().putExtra("screen", "org.telegram.ui.Wallet.WalletActivity");
        activity = testing.ServerReplies.launch(intent);
        wallet = (WalletActivity) LaunchActivity.getLastFragment();
        settle();
    }

    /**
     * Thirty rounds of 15 ms, about 450 ms of real time. idle only runs tasks that are already due
     * and does not move the looper clock. Delayed work such as animations or server pushes needs
     * idleFor in the tests themselves.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(15);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Unlike a suffix match, contains lets a test find a row by any fragment of its text, such as
     * "lunch". The first match in depth-first order wins, and the result is null if nothing
     * matches.
     */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first EditText in depth-first order. Dialogs used here have one input, so that
     * is the field to fill.
     */
    private static android.widget.EditText field(View v) {
        if (v instanceof android.widget.EditText) {
            return (android.widget.EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.widget.EditText t = field(((ViewGroup) v).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * Text views inside rows are often not clickable themselves, so the loop climbs to the nearest
     * clickable ancestor. If none exists, the climb reaches the window's non-View parent and the
     * cast throws.
     */
    private static void clickRow(View list, String text) {
        View v = find(list, text);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /**
     * The decor view holds every fragment, dialog-free bulletin and error text of the activity, so
     * searches from here see the whole screen.
     */
    private View root() {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void openingCommitsTheHeadersEndValueThenFadesInTheHistory() {
        // Advancing the looper clock by one second lets the opening animations run to their end
        // before their final values are checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(1f, wallet.header.progress, 0f);
        assertEquals(1f, wallet.header.getScaleY(), 0f);
        assertFalse(wallet.header.headerController.animating);
        assertEquals(1f, wallet.historyView.getAlpha(), 0f);
        // After the fade, the history view holds no layer.
        assertEquals(View.LAYER_TYPE_NONE, wallet.historyView.getLayerType());
        // the loaded balance shows instead of the progress view
        assertEquals(View.VISIBLE, wallet.footer.balanceLabel.getVisibility());
        assertEquals(View.INVISIBLE, wallet.footer.progressView.getVisibility());
        // The action buttons sit on round discs of the theme's divider colour
        View send = find(root(), "Send");
        org.telegram.ui.ActionBar.ViewOutlineDrawable disc = (org.telegram.ui.ActionBar.ViewOutlineDrawable) send.getBackground();
        // Drawing gives the background drawable its bounds. Math.max keeps the bitmap at least
        // 1x1, because Bitmap.createBitmap rejects a zero width or height.
        send.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(Math.max(1, send.getWidth()), Math.max(1, send.getHeight()), android.graphics.Bitmap.Config.ARGB_8888)));
        assertEquals(org.telegram.messenger.AndroidUtilities.L(40), disc.background.getBounds().width());
        assertEquals(org.telegram.ui.ActionBar.Theme.x0(null, org.telegram.ui.ActionBar.Theme.d7, false), disc.background.getColor().getDefaultColor());
    }

    /** Wallet list: a row removed only after the confirm dialog; setting up the card closes it with a bulletin on the wallet. */
    @Test
    public void walletListRemovesAfterConfirmAndCardSetupReportsOnWallet() throws Exception {
        find(root(), "Wallets").performClick();
        settle();
        WalletListActivity list = (WalletListActivity) LaunchActivity.getLastFragment();
        // The list starts with four rows and must still have four while the confirm dialog is
        // open; it drops to three only after the dialog's button is clicked.
        assertEquals(4, list.tracks.size());
        clickRow(list.listView, "UQMaria");
        settle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's button is located by the exact text it displays.
        find(confirm.getWindow().getDecorView(), "id_2131743136").performClick();
        settle();
        assertEquals(3, list.tracks.size());
        assertEquals(null, find(list.listView, "UQMaria"));
        // Back returns to the wallet, where the Card entry is searched for.
        activity.onBackPressed();
        find(root(), "Card").performClick();
        settle();
        CardSetupActivity card = (CardSetupActivity) LaunchActivity.getLastFragment();
        card.editor.addressField.setText("UQMariaWallet00000000000000000000000000000000000");
        find(root(), "Set up card").performClick();
        settle();
        // confirmed on the card screen, the wallet back on top and the bulletin text in the window
        // together show that the setup closed the card screen and reported on the wallet.
        assertTrue(card.confirmed);
        assertEquals(wallet, LaunchActivity.getLastFragment());
        assertNotNull(find(root(), "id_2131743089"));
        // the server keeps the card: set up again, the screen shows its address
        find(root(), "Card").performClick();
        settle();
        card = (CardSetupActivity) LaunchActivity.getLastFragment();
        // The reopened screen fills its field from the server's record, proving the card was
        // stored there and not only in the closed fragment.
        assertEquals("UQMariaWallet00000000000000000000000000000000000", card.editor.addressField.getText().toString());
    }

    @Test
    public void historyLoadsNewestPageThenNextPage() throws Exception {
        // The first page holds ten rows with the newest first. "More" adds the remaining two, for
        // twelve, and then reports that the end is reached and hides itself.
        assertEquals("4.2 TON", wallet.balanceView.getText().toString());
        assertEquals(10, wallet.historyView.getChildCount());
        assertTrue(((TextView) wallet.historyView.getChildAt(0)).getText().toString().contains("lunch"));
        find(root(), "More").performClick();
        settle();
        assertEquals(12, wallet.historyView.getChildCount());
        assertTrue(wallet.model.history.endReached);
        assertEquals(View.GONE, wallet.moreView.getVisibility());
    }

    /**
     * The comment is always "dinner", which later assertions look for. The returned fragment is
     * the transfer screen, which may already be off the stack after the send.
     */
    private TransferActivity openSend(String address, String amount, String pin) throws Exception {
        find(root(), "Send").performClick();
        settle();
        TransferActivity t = (TransferActivity) LaunchActivity.getLastFragment();
        t.addressField.setText(address);
        t.inputField.setText(amount);
        t.commentField.setText("dinner");
        t.pinField.setText(pin);
        t.sendButton.performClick();
        settle();
        return t;
    }

    @Test
    public void sendLowersBalanceAndShowsInHistory() throws Exception {
        String to = "UQMariaWallet00000000000000000000000000000000000";
        TransferActivity t = openSend(to, "1.5", "2468");
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        assertTrue(sheet.isShowing());
        // 4.2 minus 1.5 is 2.7: 4200000000 − 1500000000 = 2700000000. The drop is visible at once,
        // before the server has confirmed anything.
        assertEquals(2700000000L, wallet.model.getBalance());
        TL_wallet.walletTransaction top = (TL_wallet.walletTransaction) wallet.model.history.merged.get(0);
        assertEquals("dinner", top.comment);
        assertEquals(to, top.peer.address);
        // once it has gone through the server lists it too: a fresh history request has it first and the pending entry is dropped
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        // latestLoading is set to false before fetchLatest is called.
        wallet.model.history.latestLoading = false;
        wallet.model.history.fetchLatest();
        settle();
        // After the server lists the transaction, the pending list is empty and merged history
        // still starts with the same transaction.
        assertEquals(0, wallet.model.pendingTransactions.size());
        assertEquals("dinner", ((TL_wallet.walletTransaction) wallet.model.history.merged.get(0)).comment);
    }

    /** The sent transaction's sheet stays live: the server's push a few seconds later shows it completed. */
    @Test
    public void sentTransactionSheetShowsTheStatusTheServerPushes() throws Exception {
        TransferActivity t = openSend("UQMariaWallet00000000000000000000000000000000000", "1.5", "2468");
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The sheet shows the transaction with a "Pending" status right after sending.
        TransactionView view = (TransactionView) find(sheet, "Pending");
        assertNotNull(view);
        // Five seconds on the looper clock bring the server's status push due; await then polls
        // until the text ends with "Completed".
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        testing.ServerReplies.await(() -> view.getText().toString().endsWith("Completed"));
        // A completed transaction carries a hash.
        assertNotNull(view.transaction.tx_hash);
        // the sheet's button, set on attach, starts another transfer to the same address
        find(sheet, "Send again").performClick();
        settle();
        assertEquals("UQMariaWallet00000000000000000000000000000000000", ((TransferActivity) LaunchActivity.getLastFragment()).addressField.getText().toString());
        // "Send again" pushes a new transfer screen, prefilled with the same address, instead of
        // returning to the old one.
        assertTrue(LaunchActivity.getLastFragment() != t);
    }

    @Test
    public void sendWithWrongPinShowsServerError() throws Exception {
        TransferActivity t = openSend("UQMariaWallet00000000000000000000000000000000000", "1", "1111");
        // A wrong PIN shows the server's error text, ends the button's loading state and leaves
        // the balance at 4200000000.
        assertNotNull(find(root(), "PIN_INVALID"));
        assertFalse(t.sendButton.loading);
        assertEquals(4200000000L, wallet.model.getBalance());
    }

    /** The on-screen keyboard's insets, handed to the window, pad the send form from below. */
    @Test
    public void keyboardPadsTheSendForm() throws Exception {
        find(root(), "Send").performClick();
        settle();
        TransferActivity t = (TransferActivity) LaunchActivity.getLastFragment();
        // A 600 px bottom inset of the keyboard type is dispatched from the window's decor view,
        // and it must arrive as the form's bottom padding.
        root().dispatchApplyWindowInsets(new android.view.WindowInsets.Builder()
                .setInsets(android.view.WindowInsets.Type.ime(), android.graphics.Insets.of(0, 0, 0, 600)).build());
        assertEquals(600, t.getSheetContainer().getPaddingBottom());
    }

    /** Closed, the send screen no longer takes the keyboard's insets; one opened by "Send again" still does. */
    @Test
    public void keyboardReachesOnlyTheOpenSendForm() throws Exception {
        TransferActivity t = openSend("UQMariaWallet00000000000000000000000000000000000", "1.5", "2468");
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Send again").performClick();
        settle();
        TransferActivity again = (TransferActivity) LaunchActivity.getLastFragment();
        root().dispatchApplyWindowInsets(new android.view.WindowInsets.Builder()
                .setInsets(android.view.WindowInsets.Type.ime(), android.graphics.Insets.of(0, 0, 0, 600)).build());
        // The first dispatch reaches only the form opened by "Send again"; the earlier form t
        // keeps 0.
        assertEquals(600, again.getSheetContainer().getPaddingBottom());
        activity.onBackPressed();
        settle();
        // After the back press, a 300 px dispatch changes neither form: again stays at 600 and t
        // at 0.
        root().dispatchApplyWindowInsets(new android.view.WindowInsets.Builder()
                .setInsets(android.view.WindowInsets.Type.ime(), android.graphics.Insets.of(0, 0, 0, 300)).build());
        assertEquals(600, again.getSheetContainer().getPaddingBottom());
        assertEquals(0, t.getSheetContainer().getPaddingBottom());
    }

    @Test
    public void currencyChoiceIsSavedAndShown() throws Exception {
        find(root(), "Currency").performClick();
        settle();
        TypedListActivity list = (TypedListActivity) LaunchActivity.getLastFragment();
        find(list.fragmentView, "EUR").performClick();
        settle();
        // The choice is stored under "currency" in the "gram_wallet" preferences. The list row
        // then shows the rate with a check mark, and the wallet's fiat line ends with the new
        // code.
        assertEquals("EUR", AppContextHolder.context.getSharedPreferences("gram_wallet", 0).getString("currency", null));
        assertNotNull(find(list.fragmentView, "EUR  2.85  ✓"));
        assertTrue(wallet.fiatView.getText().toString().endsWith("EUR"));
    }

    @Test
    public void nftTransferChecksPinThenMovesTheNft() throws Exception {
        find(root(), "NFT").performClick();
        settle();
        WalletNftScreen nfts = (WalletNftScreen) LaunchActivity.getLastFragment();
        // Two NFTs are listed. Clicking the name's parent row opens the transfer screen for that
        // item.
        assertEquals(2, nfts.list.items.size());
        ((View) find(nfts.fragmentView, "PlushBear-12").getParent()).performClick();
        settle();
        NftTransferFragment f = (NftTransferFragment) LaunchActivity.getLastFragment();
        f.addressField.setText("UQNinaWallet000000000000000000000000000000000000");
        // A first send with the PIN left empty shows an error string from resources and leaves
        // sending false.
        f.sendButton.performClick();
        settle();
        assertNotNull(find(root(), LocaleController.getString(2131743039, null)));
        assertFalse(f.sending);
        // The model's wallet state is swapped for one with another address, so a send with the
        // right PIN is refused with WALLET_CHANGED; the real state is restored before the final
        // send.
        TL_wallet.TL_walletState other = new TL_wallet.TL_walletState();
        other.address = "UQSomeOtherWallet0000000000000000000000000000000";
        TL_wallet.WalletState own = wallet.model.walletState;
        wallet.model.walletState = other;
        f.pinField.setText("2468");
        f.sendButton.performClick();
        settle();
        assertNotNull(find(root(), "WALLET_CHANGED"));
        wallet.model.walletState = own;
        f.sendButton.performClick();
        settle();
        assertTrue(f.finished);
        // onResume is called by hand to reload the NFT list, which then holds the one remaining
        // item.
        nfts.onResume();
        settle();
        assertEquals(1, nfts.list.items.size());
    }

    @Test
    public void scrollingToTheBottomLoadsTheNextPage() throws Exception {
        // The fragment view's first child is the scroll view. Laying it out 1000 px tall gives
        // fullScroll a real extent, and the row containing "concert" belongs to the next page that
        // reaching the bottom loads.
        android.widget.ScrollView scroll = (android.widget.ScrollView) ((ViewGroup) wallet.fragmentView).getChildAt(0);
        scroll.layout(0, 0, 720, 1000);
        assertEquals(null, find(root(), "concert"));
        scroll.fullScroll(View.FOCUS_DOWN);
        settle();
        assertNotNull(find(root(), "concert"));
    }

    @Test
    public void longTapSelectsAndUnselectsAnNft() throws Exception {
        find(root(), "NFT").performClick();
        settle();
        WalletNftScreen nfts = (WalletNftScreen) LaunchActivity.getLastFragment();
        View row = (View) find(nfts.fragmentView, "PlushBear-12").getParent();
        // Each long-press toggles the row's selection, and the counter text follows: 1 after the
        // first, 0 after the second.
        row.performLongClick();
        settle();
        assertEquals(1, nfts.list.selected.size());
        assertNotNull(find(nfts.fragmentView, "Selected: 1"));
        row.performLongClick();
        settle();
        assertTrue(nfts.list.selected.isEmpty());
        assertNotNull(find(nfts.fragmentView, "Selected: 0"));
    }

    /** A bad app address is refused; a connected app's request reaches the user and is confirmed with the PIN; once expired it sends nothing. */
    @Test
    public void tonConnectAppRequestIsConfirmedWithThePin() throws Exception {
        String[] error = new String[1];
        // An ftp app URL is refused through the callback's error argument, before any dialog
        // opens.
        wallet.tonConnect.connect("ftp://app", (s, e) -> error[0] = e);
        settle();
        assertEquals("APP_URL_INVALID", error[0]);
        // Two rounds. With a 301 s wait, the 300 s validity has passed, so the send is refused
        // with REQUEST_EXPIRED and the balance stays 4200000000. With no wait, 0.2 is sent: 4.2 −
        // 0.2 = 4.0, or 4000000000.
        for (int wait : new int[]{301, 0}) {
            find(root(), "TON Connect").performClick();
            settle();
            AlertDialog connect = (AlertDialog) ShadowDialog.getLatestDialog();
            field(connect.getWindow().getDecorView()).setText("https://app.example");
            connect.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            settle();
            AlertDialog request = (AlertDialog) ShadowDialog.getLatestDialog();
            assertNotNull(find(request.getWindow().getDecorView(), "Send 0.2 TON to EQAppExample"));
            field(request.getWindow().getDecorView()).setText("2468");
            // the request is valid for 300 s of the server's time
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(wait));
            request.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            settle();
            if (wait > 0) {
                assertNotNull(find(root(), "REQUEST_EXPIRED"));
                assertEquals(4200000000L, wallet.model.getBalance());
            }
        }
        assertNotNull(find(root(), "Sent 0.2 TON"));
        assertEquals(4000000000L, wallet.model.getBalance());
    }

    /** Wallet list, WalletTask kind 6: a typed address is checked, applied as a new row and kept when the list is reopened. */
    @Test
    public void walletListAddsTypedAddress() throws Exception {
        find(root(), "Wallets").performClick();
        settle();
        WalletListActivity list = (WalletListActivity) LaunchActivity.getLastFragment();
        // The first address is refused with ADDRESS_INVALID. The second is added, so the reopened
        // list has 4 + 1 = 5 rows.
        for (String address : new String[]{"UQ not an address", "UQHelperBotWallet0000000000000000000000000000000"}) {
            find(list.listView, "Add wallet").performClick();
            settle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            field(dialog.getWindow().getDecorView()).setText(address);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            settle();
        }
        assertNotNull(find(root(), "ADDRESS_INVALID"));
        activity.onBackPressed();
        find(root(), "Wallets").performClick();
        settle();
        list = (WalletListActivity) LaunchActivity.getLastFragment();
        assertEquals(5, list.tracks.size());
        assertNotNull(find(list.listView, "UQHelperBot"));
    }

    /** The engine starts (ready), resumes for the same address (updated), restarts for another (ready), stops (finished). */
    @Test
    public void engineReportsReadyUpdatedAndFinished() throws Exception {
        // The listener appends each event name in call order, so the final string shows both which
        // events fired and their sequence.
        StringBuilder log = new StringBuilder();
        org.telegram.messenger.EngineListener listener = new org.telegram.messenger.EngineListener() {
            public void onReady() { log.append("ready "); }
            public void onUpdated() { log.append("updated "); }
            public void onFinished() { log.append("finished "); }
        };
        WalletEngine2 engine = new WalletEngine2(wallet.model);
        String own = wallet.model.getAddress();
        // Runs for the own address twice and then for another address give ready, updated, ready;
        // stop adds finished.
        new WalletEngineTask(engine, listener, own).run();
        new WalletEngineTask(engine, own, listener).run();
        new WalletEngineTask(engine, "UQOlegWallet000000000000000000000000000000000000", listener).run();
        WalletEngine2.stop(engine, listener);
        settle();
        assertEquals("ready updated ready finished ", log.toString());
        // the screen started its engine once the wallet state had brought the address (onResume had none yet)
        assertTrue(wallet.engine.running);
        assertEquals(own, wallet.engine.address);
    }

    /** A bot's wallet request is paid with the PIN in an opened session; a wrong PIN shows the server error. */
    @Test
    public void botRequestIsPaidInASession() throws Exception {
        // Bot 1006 is put into the messages controller before the request that names it is built.
        org.telegram.tgnet.TLRPC.User bot = new org.telegram.tgnet.TLRPC.TL_user();
        bot.id = 1006;
        bot.first_name = "Helper";
        bot.bot = true;
        wallet.getMessagesController().putUser(bot, false, false);
        // The amount 500000000 is 0.5 of the coin, so paying it takes the balance from 4.2 to 3.7.
        WalletFragment request = WalletFragment.forBotRequest(1006, "{\"to\": \"UQHelperBotWallet0000000000000000000000000000000\", \"amount\": 500000000, \"text\": \"hike fee\"}");
        wallet.presentFragment(request);
        settle();
        // The first PIN is wrong and leaves PIN_INVALID on the request screen. The second pays,
        // after which the wallet screen is on top with the bot's payment first in its history.
        for (String pin : new String[]{"1111", "2468"}) {
            find(request.contentView, "Pay").performClick();
            settle();
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            field(dialog).setText(pin);
            find(dialog, "Confirm").performClick();
            settle();
            if (pin.equals("1111")) {
                assertNotNull(find(request.contentView, "PIN_INVALID"));
            }
        }
        WalletActivity paid = (WalletActivity) LaunchActivity.getLastFragment();
        assertEquals("3.7 TON", paid.balanceView.getText().toString());
        assertTrue(((TextView) paid.historyView.getChildAt(0)).getText().toString().contains("bot1006: hike fee"));
    }
}
