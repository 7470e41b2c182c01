/*
 * Checks the user picker reached from the chats list's "Profiles" button and what follows from a
 * pick: the picked user's profile opens and the picker closes, and one of their gifts can be
 * shared into another chat. Each test drives the screens by finding views by their text and
 * clicking them, then waits with await for asynchronous results. The last two tests read back the
 * stub server's state or the view's enabled flag.
 */
package app.ui.emoji;

import static testing.Views.find;
import static org.junit.Assert.assertEquals;
import static testing.ServerReplies.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.LaunchActivity;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ProfilePickerTest {

    /**
     * Waits until the newest dialog shows the text, because its rows may fill in after it opens.
     * Idling the main looper afterwards runs the work the click posted, so the next lookup sees
     * its result.
     */
    private static void clickInLatestDialog(String text) throws InterruptedException {
        Dialog d = ShadowDialog.getLatestDialog();
        await(() -> find(d.getWindow().getDecorView(), text) != null);
        find(d.getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The chats list, its "Profiles" picker, and the pick of Oleg. */
    private static UserProfileFragment pickOleg() throws InterruptedException {
        testing.ServerReplies.launch(new Intent().putExtra("screen", "DialogsFragment"));
        shadowOf(Looper.getMainLooper()).idle();
        find(LaunchActivity.getLastFragment().actionBar, "Profiles").performClick();
        clickInLatestDialog("Oleg");
        // The cast holds only if the pick pushed a UserProfileFragment as the last fragment;
        // anything else throws ClassCastException.
        return (UserProfileFragment) LaunchActivity.getLastFragment();
    }

    @Test
    public void pickedUserOpensTheirProfileAndThePickerCloses() throws Exception {
        UserProfileFragment profile = pickOleg();
        // The picked row must have opened the profile with user id 1003 in its arguments.
        assertEquals(1003L, profile.getArguments().getLong("user_id"));
        assertFalse(profile.sheet.isShowing());
    }

    @Test
    public void sharedGiftGoesToThePickedChatAsItsLinkWithABulletin() throws Exception {
        UserProfileFragment profile = pickOleg();
        await(() -> find(profile.giftsList, "RoseVase-5") != null);
        find(profile.giftsList, "RoseVase-5").performClick();
        // The click on the gift opens its sheet asynchronously, so later clicks wait until it is
        // the newest dialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof StarGiftSheet);
        clickInLatestDialog("Share");
        clickInLatestDialog("Maria Ivanova");
        // After the target is picked, the newest dialog is the forward sheet, whose bulletin
        // layout must hold at least one notice.
        ForwardChatSheet sheet = (ForwardChatSheet) ShadowDialog.getLatestDialog();
        assertTrue(sheet.getBulletinLayout().getChildCount() > 0);
        // Builds the same history request a client would send and hands it straight to account 0's
        // stub server. The first message of user 1002's history must come to be the gift's link.
        TLRPC.TL_messages_getHistory req = new TLRPC.TL_messages_getHistory();
        req.peer = new TLRPC.TL_inputPeerUser();
        req.peer.user_id = 1002;
        await(() -> "https://example.org/nft/RoseVase-5".equals(((TLRPC.messages_Messages) StubServer.forAccount(0).handle(req)).messages.get(0).message));
    }

    @Test
    public void sharedGiftTargetIsDisabledUntilTheSendEnds() throws Exception {
        UserProfileFragment profile = pickOleg();
        await(() -> find(profile.giftsList, "RoseVase-5") != null);
        find(profile.giftsList, "RoseVase-5").performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof StarGiftSheet);
        clickInLatestDialog("Share");
        Dialog d = ShadowDialog.getLatestDialog();
        await(() -> find(d.getWindow().getDecorView(), "Maria Ivanova") != null);
        TextView target = find(d.getWindow().getDecorView(), "Maria Ivanova");
        // performClick is called without idling the looper, so the disabled state is checked
        // before the send's queued work runs. await then waits for the target to be enabled again.
        target.performClick();
        assertFalse(target.isEnabled());
        await(target::isEnabled);
    }
}
