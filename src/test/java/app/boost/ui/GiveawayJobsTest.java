/*
 * Robolectric tests for giveaway actions on the ad_2 screen opened for chat 2002: a tap on a
 * prepaid giveaway, and a stars giveaway that the store either refuses or pays for. Rows are found
 * by text prefix and waits use ServerReplies.await. channelMessages asks the stub server directly,
 * so the message counts do not depend on what the screen has loaded.
 */
package app.boost.ui;

import static org.junit.Assert.assertEquals;
import static testing.ServerReplies.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ad_2;

@RunWith(RobolectricTestRunner.class)
public class GiveawayJobsTest {

    /**
     * Returns the first TextView, depth-first, whose text starts with text, or null when there is
     * none; the await conditions treat null as not shown yet.
     */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Default kind: a prepaid giveaway of the channel's boost status, tapped, is posted as notification 191 and shown. */
    @Test
    public void prepaidGiveawayTapPostsItForANewGiveaway() throws Exception {
        testing.ServerReplies.launch(new Intent()
                .putExtra("screen", "ad_2").putExtra("chat_id", 2002L));
        ad_2 screen = (ad_2) LaunchActivity.getLastFragment();
        await(() -> find(screen.giveawayRows, "Prepaid giveaway") != null);
        find(screen.giveawayRows, "Prepaid giveaway").performClick();
        assertEquals("New giveaway in Music news — Prepaid giveaway: 10 × 3 mo", screen.giveawayView.getText().toString());
    }

    /** The channel's messages on the server. */
    private static int channelMessages() {
        // Builds a getHistory request for peer -2002 with limit 100 and hands it straight to
        // StubServer. Counts are capped at 100, so the before/after comparison holds only while
        // the channel has fewer messages than that.
        org.telegram.tgnet.TLRPC.TL_messages_getHistory req = new org.telegram.tgnet.TLRPC.TL_messages_getHistory();
        req.peer = org.telegram.messenger.MessagesController.getInstance(0).getInputPeer(-2002L);
        req.limit = 100;
        return ((org.telegram.tgnet.TLRPC.messages_Messages) server.StubServer.forAccount(0).handle(req)).messages.size();
    }

    /**
     * Launches ad_2, taps the stars giveaway entry and returns once the "5000 stars" row exists,
     * which both stars tests then tap.
     */
    private static ad_2 starsGiveawayOptions() throws Exception {
        testing.ServerReplies.launch(new Intent()
                .putExtra("screen", "ad_2").putExtra("chat_id", 2002L));
        ad_2 screen = (ad_2) LaunchActivity.getLastFragment();
        find(screen.fragmentView, "Stars giveaway").performClick();
        await(() -> find(screen.starsGiveawayRows, "5000 stars") != null);
        return screen;
    }

    /** Kind 28 from the boost screen: the store is not ready, so it refuses and nothing is launched. */
    @Test
    public void starsGiveawayRefusedByTheStore() throws Exception {
        ad_2 screen = starsGiveawayOptions();
        int before = channelMessages();
        find(screen.starsGiveawayRows, "5000 stars").performClick();
        // Drains the main looper once, so the refusal text is set before giveawayView is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Store not ready", screen.giveawayView.getText().toString());
        assertEquals(screen, LaunchActivity.getLastFragment());
        // An unchanged server-side count shows that no giveaway message was sent.
        assertEquals(before, channelMessages());
    }

    /** Kind 28: paid (the test's store), the giveaway is launched and the channel's chat shows the "sent" notice for 5000 ms. */
    @Test
    public void paidStarsGiveawayIsLaunchedAndShownOnTheChat() throws Exception {
        ad_2 screen = starsGiveawayOptions();
        // Swaps in a store that answers at once with a JSON body naming the product. The finally
        // block puts null back, so this static hook does not carry over into later tests in the
        // same JVM.
        org.telegram.messenger.n1_2.testStore = (product, answer) -> answer.onAnswer("{\"product\":\"" + product + "\"}", null);
        try {
            find(screen.starsGiveawayRows, "5000 stars").performClick();
            await(() -> LaunchActivity.getLastFragment() instanceof ChatActivity);
        } finally {
            org.telegram.messenger.n1_2.testStore = null;
        }
        ChatActivity chat = (ChatActivity) LaunchActivity.getLastFragment();
        // The chat screen must list the giveaway message before the visible Bulletin is read.
        await(() -> find(chat.messagesList, "Giveaway: 5000 stars") != null);
        Bulletin shown = Bulletin.visible;
        assertEquals("id_2131745092", shown.title.toString());
        assertEquals("StarsGiveawaySentPopupInfo", shown.text.toString());
        assertEquals(5000, shown.j);
    }
}
