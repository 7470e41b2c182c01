/*
 * Drives the own user's gifts through their profile, reached from the "Profiles" picker: putting
 * gifts on resale, upgrading, the deposit alert, the upgrade preview, and renaming a collection.
 * Helpers find views by text or type in the newest dialog, click them and idle the main looper so
 * posted work lands. Results are checked either in the shown texts or by sending requests to
 * account 0's stub server.
 */
package app.ui.emoji;

import static testing.Views.find;
import static org.junit.Assert.assertEquals;
import static testing.ServerReplies.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.LaunchActivity;

import server.StubServer;

/** The own user's gifts from the own profile: resale, upgrade, deposit, upgrade preview and a collection rename. */
@RunWith(RobolectricTestRunner.class)
public class StarGiftJobsTest {

    /**
     * Joins the text of every TextView in the tree, depth-first and one per line. A message split
     * across several views can then still be matched as a single substring.
     */
    private static String texts(View v) {
        StringBuilder out = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    /**
     * Reads the newest dialog on each call, so it follows dialogs opened by earlier clicks.
     */
    private static View latest() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void click(String text) throws InterruptedException {
        Dialog d = ShadowDialog.getLatestDialog();
        await(() -> find(d.getWindow().getDecorView(), text) != null);
        find(d.getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The own profile (Profiles, Alex Demo), then the sheet of one of its gifts once it was loaded anew. */
    private static StarGiftSheet openOwnGift(String title) throws InterruptedException {
        testing.ServerReplies.launch(new Intent().putExtra("screen", "DialogsFragment"));
        shadowOf(Looper.getMainLooper()).idle();
        find(LaunchActivity.getLastFragment().actionBar, "Profiles").performClick();
        click("Alex Demo");
        UserProfileFragment profile = (UserProfileFragment) LaunchActivity.getLastFragment();
        await(() -> find(profile.giftsList, title) != null);
        find(profile.giftsList, title).performClick();
        // Requires the sheet to be showing as well as being the newest dialog, since a dialog can
        // be latest before it is shown.
        await(() -> ShadowDialog.getLatestDialog() instanceof StarGiftSheet && ShadowDialog.getLatestDialog().isShowing());
        return (StarGiftSheet) ShadowDialog.getLatestDialog();
    }

    private static void resell(String title, String stars) throws InterruptedException {
        openOwnGift(title);
        click("Resell");
        // Fills the first EditText in depth-first order in the resale dialog with the price in
        // stars.
        findEdit(latest()).setText(stars);
        click("Put on sale");
    }

    private static EditText findEdit(View v) {
        // Returns null when the tree holds no EditText.
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void giftHeldLongEnoughGoesOnSaleAndARecentOneTellsTheWait() throws Exception {
        resell("PlushBear-12", "500");
        await(() -> find(latest(), "PlushBear-12 is on sale for 500 stars") != null);
        // The second gift is refused, and the alert tells the wait instead. Only the day part of
        // the countdown is matched, so the rest of the text may vary.
        resell("StarLamp-3", "300");
        await(() -> texts(latest()).contains("Resale opens in 6 d "));
    }

    @Test
    public void upgradedGiftShowsTheUniqueGiftOfTheUpgradeMessage() throws Exception {
        StarGiftSheet sheet = openOwnGift("Teddy");
        // Before the upgrade, the sheet holds the saved gift; after it, the sheet holds the
        // upgrade's message. The message's action must be a unique gift whose title carries a
        // suffix after "Teddy-", and resale must now be offered.
        assertTrue(sheet.giftInfo instanceof TL_stars.SavedStarGift);
        click("Upgrade");
        await(() -> sheet.giftMessage != null);
        assertTrue(sheet.giftMessage.k.action instanceof TLRPC.TL_messageActionStarGiftUnique);
        assertTrue(sheet.getGift().title.startsWith("Teddy-"));
        assertNotNull(find(latest(), "Resell"));
    }

    @Test
    public void depositAlertShowsTheAmountTheServerAsks() throws Exception {
        openOwnGift("PlushBear-12");
        click("Deposit");
        // The deposit amount is shown only once the server's answer has arrived.
        await(() -> find(latest(), "0.05 TON") != null);
    }

    @Test
    public void upgradePreviewShowsTheSampleAttributes() throws Exception {
        StarGiftSheet sheet = openOwnGift("Candle");
        click("Preview upgrade");
        await(() -> sheet.mode == 1);
        // The preview's sample attributes must be listed in this order, comma-separated.
        assertEquals("Wax, Dots, Dawn, Dusk", sheet.attributePicker.attributesView.getText().toString());
        // In preview mode the action button closes the sheet.
        sheet.actionButton.performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void upgradePreviewSwapsToTheNextBackdrop() throws Exception {
        StarGiftSheet sheet = openOwnGift("Candle");
        click("Preview upgrade");
        await(() -> sheet.mode == 1);
        GiftPreviewView preview = sheet.attributePicker.previewView;
        assertEquals("Dawn", preview.nameView.getText().toString());
        // Moving the main looper's clock by 2.5 s must swap the shown backdrop from the first
        // sample to the second and set the active index to 1.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2500));
        assertEquals("Dusk", preview.nameView.getText().toString());
        assertEquals(1, preview.activeIndex);
    }

    @Test
    public void renamedCollectionIsStoredOnTheServer() throws Exception {
        // Dismissing the gift sheet brings the profile back, where the collection name
        // "Favourites" opens the rename dialog when clicked.
        openOwnGift("PlushBear-12").dismiss();
        UserProfileFragment profile = (UserProfileFragment) LaunchActivity.getLastFragment();
        await(() -> find(profile.fragmentView, "Favourites") != null);
        find(profile.fragmentView, "Favourites").performClick();
        findEdit(latest()).setText("Best of 2026");
        click("OK");
        // The new name must show at once in the profile. The stub server's copy of user 1001's
        // collections must then come to carry it as its first title.
        assertNotNull(find(profile.fragmentView, "Best of 2026"));
        TL_stars.getStarGiftCollections req = new TL_stars.getStarGiftCollections();
        req.peer = new TLRPC.TL_inputPeerUser();
        req.peer.user_id = 1001;
        await(() -> "Best of 2026".equals(((TL_stars.TL_starGiftCollections) StubServer.forAccount(0).handle(req)).collections.get(0).title));
    }
}
