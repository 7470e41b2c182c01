/*
 * Drives the gift flow end to end under Robolectric against stubbed server replies: it opens the
 * dialogs screen, goes through the profiles dialog to a user's profile and opens the gift sheet. A
 * first, too expensive gift must leave the sheet open with the server's error text. A cheap one
 * must close the sheet, open that user's chat, and leave a per-year flag and a lower stars balance
 * behind.
 */
package app.callbacks2;

import static testing.Views.find;
import static org.junit.Assert.assertEquals;
import static testing.ServerReplies.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.LaunchActivity;

import server.StubServer;

/** Sending a star gift from a user's profile: pick (CallbackDispatcher 8), form (9), pay, sent (3). */
@RunWith(RobolectricTestRunner.class)
public class GiftShopSheetTest {

    /**
     * Waits until a view with the given text appears under root, clicks it, then runs the main
     * looper so work posted by the click finishes before the next step.
     */
    private static void click(View root, String text) throws InterruptedException {
        await(() -> find(root, text) != null);
        find(root, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void giftPaidFromTheStarsBalanceOpensTheChatOrShowsTheServersError() throws Exception {
        testing.ServerReplies.launch(new Intent().putExtra("screen", "DialogsFragment"));
        shadowOf(Looper.getMainLooper()).idle();
        click(LaunchActivity.getLastFragment().actionBar, "Profiles");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Maria Ivanova");
        click(LaunchActivity.getLastFragment().getFragmentView(), "Send a gift");
        GiftShopSheet sheet = (GiftShopSheet) ShadowDialog.getLatestDialog();

        click(sheet.catalogue, "Diamond Ring · ★500");
        click(sheet.payButton, "Pay ★500");
        // The 500-star gift is refused: the status view must show the error code text while the
        // sheet stays open for another pick.
        await(() -> "BALANCE_TOO_LOW".equals(sheet.statusView.getText().toString()));

        click(sheet.catalogue, "Teddy Bear · ★15");
        click(sheet.payButton, "Pay ★15");
        await(() -> !sheet.isShowing());
        // Advances the main looper by 300 ms so work posted with a delay after the sheet closes
        // has run before the chat is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1002L, ((ChatActivity) LaunchActivity.getLastFragment()).getArguments().getLong("user_id"));
        // The flag key is the current calendar year followed by show_gift_for_ and the recipient's
        // id, 1002.
        assertTrue(MessagesController.getInstance(0).f7.getBoolean(Calendar.getInstance().get(Calendar.YEAR) + "show_gift_for_1002", false));
        TL_stars.getStarsStatus status = new TL_stars.getStarsStatus();
        // The balance is read from the stub server itself rather than from the UI, and 85 stars
        // must remain.
        assertEquals(85, ((TL_stars.TL_payments_starsStatus) StubServer.forAccount(0).handle(status)).balance);
        // The pay button must still be disabled after the sheet has closed.
        assertFalse(sheet.payButton.isEnabled());
    }
}
