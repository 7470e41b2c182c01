package app.boost.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ad_2;
import org.telegram.ui.Wallet.WalletTask;

@RunWith(RobolectricTestRunner.class)
public class GiveawayJobsTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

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

    /** X5 default: a prepaid giveaway of the channel's boost status, tapped, is posted as notification 191 and shown. */
    @Test
    public void prepaidGiveawayTapPostsItForANewGiveaway() throws Exception {
        Robolectric.buildActivity(LaunchActivity.class, new Intent()
                .putExtra("screen", "ad_2").putExtra("chat_id", 2002L)).setup();
        ad_2 screen = (ad_2) LaunchActivity.getLastFragment();
        await(() -> find(screen.giveawayRows, "Prepaid giveaway") != null);
        find(screen.giveawayRows, "Prepaid giveaway").performClick();
        assertEquals("New giveaway in Music news — Prepaid giveaway: 10 × 3 mo", screen.giveawayView.getText().toString());
    }

    /** X5 kind 28: the stars giveaway "sent" notice on the chat, held 5000 ms. */
    @Test
    public void starsGiveawaySentNoticeOnTheChat() throws Exception {
        Robolectric.buildActivity(LaunchActivity.class, new Intent()
                .putExtra("screen", "ChatActivity").putExtra("chat_id", 2002L)).setup();
        ChatActivity chat = (ChatActivity) LaunchActivity.getLastFragment();
        TL_stars.TL_starsGiveawayOption option = new TL_stars.TL_starsGiveawayOption();
        option.stars = 5000;
        new WalletTask(28, chat, option).run();
        Bulletin shown = Bulletin.visible;
        assertEquals("id_2131745092", shown.title.toString());
        assertEquals("StarsGiveawaySentPopupInfo", shown.text.toString());
        assertEquals(5000, shown.j);
    }
}
