/*
 * Unit tests for wallet balance, history, animation and settings rules, run under Robolectric so
 * Android classes work without a device. The helpers tx and state build bare records. Most tests
 * feed those records straight into the callbacks, the history manager or the screen's animation
 * listener, then check the fields those write. Only the last test launches the main activity
 * through ServerReplies, and it reads the started intent from the Robolectric activity shadow.
 */
package org.telegram.ui.Wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class WalletRulesTest {

    /**
     * Sets only id, date and hash; the rebuild test passes a null id for its pending transaction.
     */
    private static TL_wallet.walletTransaction tx(String id, int date, String hash) {
        TL_wallet.walletTransaction t = new TL_wallet.walletTransaction();
        t.id = id;
        t.date = date;
        t.tx_hash = hash;
        return t;
    }

    private static TL_wallet.TL_walletState state(long balance) {
        TL_wallet.TL_walletState s = new TL_wallet.TL_walletState();
        s.balance = balance;
        return s;
    }

    @Test
    public void locallyLoweredBalanceIsKeptFor30Seconds() {
        WalletModel model = new WalletModel(7);
        model.walletState = state(100);
        model.stateStale = true;
        // Stamping the fetch time as now keeps the first reply inside the 30-second window, so a
        // server balance of 200 must not replace the stale local 100.
        model.stateFetchedAt = System.currentTimeMillis();
        new WalletResponseCallback(model, 1).onResult(state(200), null);
        assertEquals(100, model.getBalance());
        assertTrue(model.stateStale);
        // Moving the stamp 31 s back puts it past the window, so the next reply (300) is taken and
        // the stale flag is cleared.
        model.stateFetchedAt -= 31000;
        new WalletResponseCallback(model, 1).onResult(state(300), null);
        assertEquals(300, model.getBalance());
        assertFalse(model.stateStale);
    }

    @Test
    public void rebuildDropsPendingTheServerListedAndRepeatedIds() {
        WalletModel model = new WalletModel(8);
        // The pending entry has no id and hash "ABC", while the server's "a" has "abc" and a
        // different date; the asserts expect them to match despite case, with the server copy
        // taking over the body hash.
        TL_wallet.walletTransaction pending = tx(null, 50, "ABC");
        pending.normalMessageBodyHash = "body";
        model.addPending(pending);
        // The monitor is kept before the rebuild removes it, so it can still be run afterwards.
        PendingMonitor monitor = (PendingMonitor) model.pendingMonitors.get(pending);
        WalletTransactionManager h = model.history;
        TL_wallet.walletTransaction remote = tx("a", 40, "abc");
        h.transactions.add(tx("b", 60, null));
        h.transactions.add(remote);
        // Items go in as b(60), a(40), b(30); merged must hold only 2 entries with a "b" first, so
        // the repeated id is dropped.
        h.transactions.add(tx("b", 30, null));
        h.rebuildList();
        assertTrue(model.pendingTransactions.isEmpty());
        assertTrue(model.pendingMonitors.isEmpty());
        assertEquals("body", remote.normalMessageBodyHash);
        assertEquals(2, h.merged.size());
        assertEquals("b", ((TL_wallet.walletTransaction) h.merged.get(0)).id);
        // Running the removed monitor after the rebuild must not leave latestLoading set.
        monitor.run();
        assertFalse(h.latestLoading);
    }

    @Test
    public void refreshReplacesWhenNothingOverlapsElseMergesNewOnTop() {
        WalletTransactionManager h = new WalletModel(9).history;
        TL_wallet.getTransactions req = new TL_wallet.getTransactions();
        // A first page exactly as long as the limit (2) must leave endReached false.
        req.limit = 2;
        h.transactions.add(tx("old", 10, null));
        TL_wallet.walletTransactions page = new TL_wallet.walletTransactions();
        page.transactions.add(tx("n2", 30, null));
        page.transactions.add(tx("n1", 20, null));
        // No id on the page matches "old", so the list is replaced rather than merged: 2 entries,
        // with "n2" first.
        new WalletTransactionsCallback(h, req, 1).onResult(page, null);
        assertEquals(2, h.transactions.size());
        assertEquals("n2", ((TL_wallet.walletTransaction) h.transactions.get(0)).id);
        assertFalse(h.endReached);
        TL_wallet.walletTransaction known = (TL_wallet.walletTransaction) h.transactions.get(0);
        TL_wallet.walletTransactions next = new TL_wallet.walletTransactions();
        next.transactions.add(tx("n3", 40, null));
        TL_wallet.walletTransaction changed = tx("n2", 30, null);
        changed.comment = "edited";
        next.transactions.add(changed);
        // This page overlaps on "n2": the new "n3" goes on top, the known instance stays at index
        // 1, and only its fields take the page copy's values, such as the edited comment.
        new WalletTransactionsCallback(h, req, 1).onResult(next, null);
        assertEquals(3, h.transactions.size());
        assertEquals("n3", ((TL_wallet.walletTransaction) h.transactions.get(0)).id);
        assertSame(known, h.transactions.get(1));
        assertEquals("edited", known.comment);
    }

    @Test
    public void setReportsAChangedPeerAsAChange() {
        // Id, date and hash are equal and only the peer differs, yet set must still report a
        // change and copy the peer.
        TL_wallet.walletTransaction known = tx("a", 40, "abc");
        TL_wallet.walletTransaction update = tx("a", 40, "abc");
        update.peer = new TL_wallet.walletPeer();
        update.peer.address = "EQpeer";
        assertTrue(known.set(update));
        assertEquals("EQpeer", known.peer.address);
    }

    @Test
    public void animationEndCommitsOnlyTheCurrentAnimatorsValue() {
        WalletScreen screen = new WalletScreen(org.robolectric.RuntimeEnvironment.getApplication());
        android.animation.ValueAnimator current = android.animation.ValueAnimator.ofFloat(0, 1);
        screen.currentAnimator = current;
        screen.headerController.setAnimating(true);
        // The end event comes from an animator other than currentAnimator, so it is ignored and
        // the current one stays set.
        new org.telegram.ui.ActionBar.AnimationValueListener(screen, 0.3f, 7).onAnimationEnd(android.animation.ValueAnimator.ofFloat(0, 1));
        assertSame(current, screen.currentAnimator);
        // Only the current animator's end commits its value 1, clears the header's animating flag
        // and drops the animator.
        new org.telegram.ui.ActionBar.AnimationValueListener(screen, 1f, 7).onAnimationEnd(current);
        assertEquals(1f, screen.progress, 0f);
        assertFalse(screen.headerController.animating);
        assertEquals(null, screen.currentAnimator);
    }

    @Test
    public void settingsButtonOpensThisAppsSystemPage() {
        // Launches the main activity so the screen has a parent that can start the settings page.
        LaunchActivity activity = testing.ServerReplies.launch(null);
        WalletOpenAppsScreen screen = new WalletOpenAppsScreen(new TonConnectManager(new WalletModel(10)));
        screen.setParentActivity(activity);
        // A click with a null view and index 0 must start the system app-details page for this
        // package, seen through the shadow's record of started intents.
        screen.opener.onClick(null, 0);
        Intent started = shadowOf((Activity) activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", started.getAction());
        assertEquals("package:" + activity.getPackageName(), started.getDataString());
    }
}
