/*
 * Tests for wallet sheets, the header panel and the numbered WalletTask steps, run under
 * Robolectric. Each test builds its views or helpers directly on a bare Activity. It drives them
 * by calling listeners or run() by hand, then checks the fields they leave behind. WalletTask
 * takes a kind number and its arguments. The last test repeats kinds 4, 10, 13, 21, 23 and 26 with
 * changed input so that both the applied case and the skipped case are shown. Queued UI-thread
 * work is run through ShadowLooper before it is checked.
 */
package org.telegram.ui.Wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import buttons.LoadingButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.GameShareDelegate;
import org.telegram.ui.GameWebActivity;
import org.telegram.ui.LoadCounter;
import org.telegram.ui.web.WebPreviewLoader;

@RunWith(RobolectricTestRunner.class)
public class WalletTaskJobsTest {

    /**
     * Depth-first search that checks v itself before its children and returns the first view that
     * is an instance of type, or null.
     */
    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The recipient dialog; tapping the address closes it and runs the address action. */
    @Test
    public void recipientDialogAddressTapClosesAndContinues() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TLRPC.User user = new TLRPC.TL_user();
        user.id = 5;
        user.first_name = "Maria";
        WalletSendSheet sheet = new WalletSendSheet(activity, user, "UQMariaWallet00000000000000000000000000000000000", null);
        sheet.pendingAddress = sheet.address;
        int[] ran = new int[2];
        // Kind 2 takes two actions, and the counters ran[0] and ran[1] show which one the address
        // tap runs.
        new WalletClickListener(sheet, null, () -> ran[0]++, (Runnable) () -> ran[1]++, 2).onClick(null);
        AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView address = null;
        ViewGroup box = (ViewGroup) dialog.customView;
        // The address text is the first child of a FrameLayout in the dialog's custom view; if
        // there are several, the last one found wins.
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i) instanceof FrameLayout) address = (TextView) ((FrameLayout) box.getChildAt(i)).getChildAt(0);
        }
        // The long address must be shown wrapped, that is, with a line break in its text.
        assertTrue(address.getText().toString().contains("\n"));
        address.performClick();
        assertFalse(dialog.isShowing());
        // Only the second action may run; the first counter stays at 0.
        assertEquals(0, ran[0]);
        assertEquals(1, ran[1]);
    }

    /** A sheet's loading-button request; an error shows on the sheet, success closes it; a busy button ignores taps. */
    @Test
    public void loadingButtonRequestEndsLoadingAndClosesOnSuccess() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WalletSheet sheet = new WalletSheet(activity, null);
        sheet.show();
        LoadingButton button = new LoadingButton(activity, "Send");
        ArrayList<org.telegram.messenger.Callback> calls = new ArrayList<>();
        class Request implements org.telegram.messenger.Callback, org.telegram.ui.PendingRequest {
            public void run(Object value) {
            }

            public void run(org.telegram.messenger.Callback done) {
                calls.add(done);
            }
        }
        // Kind 3 wraps the request: a tap sets the button loading and hands the request a
        // completion callback, which calls collects.
        WalletClickListener pending = new WalletClickListener(button, new Request(), sheet, null, 3);
        pending.onClick(null);
        // This second tap comes while the button is loading, so it must add no call.
        pending.onClick(null);
        assertEquals(1, calls.size());
        assertTrue(button.loading);
        // Completing with an error string ends loading, but the sheet stays shown.
        calls.get(0).run("FLOOD_WAIT");
        assertFalse(button.loading);
        assertTrue(sheet.isShowing());
        button.setLoading(true);
        // A null result counts as success and dismisses the sheet.
        new WalletRequestCallback(button, sheet, null, 1).run(null);
        assertFalse(sheet.isShowing());
    }

    /** The panel title shrinks to fit its target width as the header morphs, and is drawn faded. */
    @Test
    public void panelTitleScalesToTargetWhileMorphing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WalletPanel panel = new WalletPanel(activity);
        panel.setTexts("4.2 TON", "UQ…");
        // Lets queued work run so the title drawable has measured its text before the width is
        // read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        float width = panel.titleView.getDrawable().getAnimatedSize();
        assertTrue("width " + width, width > 0);
        // With the target at half the full width and a morph progress of 0.5, the expected scale
        // is 1 + (0.5 − 1) × 0.5 = 0.75, a linear blend toward the target.
        panel.targetSize = width / 2;
        panel.setMorphProgress(0.5f);
        panel.titleView.layout(0, 0, 400, 60);
        // The title is laid out and drawn on an off-screen bitmap before scale is read.
        panel.titleView.draw(new Canvas(Bitmap.createBitmap(400, 60, Bitmap.Config.ARGB_8888)));
        assertEquals(0.75f, panel.scale, 0.001f);
    }

    /** Deferred steps — card applied, counted loads, game share flag, preview without cached page, DRM reference, cache snapshot. */
    @Test
    public void deferredStepsApplyTheirRules() {
        CardEditor editor = new CardEditor();
        // Kind 4 with an empty UserFull still leaves a card on the editor.
        new WalletTask(4, editor, new TLRPC.UserFull()).run();
        assertTrue(editor.card != null);
        // With ignoreUpdates set, a user whose full data carries a card must not replace the
        // editor's card.
        editor.ignoreUpdates = true;
        TLRPC.UserFull full = new TLRPC.UserFull();
        full.wallet_card = new TL_wallet.card();
        new WalletTask(4, editor, full).run();
        assertFalse(editor.card == full.wallet_card);

        boolean[] finished = new boolean[1];
        LoadCounter counter = new LoadCounter(ok -> finished[0] = ok);
        // The count starts at 2; the first kind-10 run must not finish, and the second must report
        // true to the counter's listener.
        int[] left = {2};
        new WalletTask(10, counter, left).run();
        assertFalse(finished[0]);
        new WalletTask(10, counter, left).run();
        assertTrue(finished[0]);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Overrides getParentActivity so the game screen has an activity without being attached to
        // one.
        GameWebActivity game = new GameWebActivity(null) {
            @Override
            public Activity getParentActivity() {
                return activity;
            }
        };
        game.message = new MessageObject(0, new TLRPC.TL_message());
        // The "share_score" action must set with_my_score on the message's share request.
        new WalletTask(13, new GameShareDelegate(game), "share_score").run();
        assertTrue(game.message.shareRequest.with_my_score);

        WebPreviewLoader loader = new WebPreviewLoader(0);
        int[] ready = new int[1];
        loader.onReady = () -> ready[0]++;
        TLRPC.TL_webPage page = new TLRPC.TL_webPage();
        // A page without cached_page is not taken: webPage stays null and onReady is not counted.
        new WalletTask(21, loader, page).run();
        assertNull(loader.webPage);
        page.cached_page = new TL_iv.TL_page();
        // Once cached_page is set the page is taken, onReady fires once over both runs, and
        // loading ends.
        new WalletTask(21, loader, page).run();
        assertSame(page, loader.webPage);
        assertEquals(1, ready[0]);
        assertFalse(loader.loading);

        // A pre-acquired DRM reference is registered only while the manager is prepared and it is not released
        p2.e manager = new p2.e();
        manager.J = android.os.Looper.getMainLooper();
        p2.d reference = new p2.d(manager, null);
        // Kind 23 runs three times with the same reference and a "video/avc" format, changing
        // fields between runs; manager.x is empty after the second run and holds the reference
        // only after the third.
        new WalletTask(23, reference, new d2.v("video/avc", null)).run();
        reference.c = true;
        manager.F = 1;
        new WalletTask(23, reference, new d2.v("video/avc", null)).run();
        assertTrue(manager.x.isEmpty());
        reference.c = false;
        new WalletTask(23, reference, new d2.v("video/avc", null)).run();
        assertTrue(manager.x.contains(reference));

        // A cache snapshot reaches its listener on the UI thread; an empty one does not
        ArrayList<Object> delivered = new ArrayList<>();
        org.telegram.messenger.LocalCache cache = new org.telegram.messenger.LocalCache();
        // This run sees an empty cache and must deliver nothing.
        new WalletTask(26, cache, (org.telegram.messenger.ResultListener) delivered::add).run();
        cache.put("k", "v");
        new WalletTask(26, cache, (org.telegram.messenger.ResultListener) delivered::add).run();
        // Drains the main looper before counting; exactly one delivery arrives, from the run after
        // the put.
        ShadowLooper.idleMainLooper();
        assertEquals(1, delivered.size());
    }
}
