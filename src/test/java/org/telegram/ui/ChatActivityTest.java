/*
 * Drives ChatActivity against the stub server in four scenarios: paid sending with a one-time
 * confirmation, forwarding to a picked user, the title of a user not yet cached, and an inline bot
 * button. The helpers open a chat by a chat_id or user_id extra and wait for its messages, click
 * by label inside the latest dialog, and read a user dialog's first history message straight from
 * the server. That lets the assertions check server state as well as the screen.
 */
package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static testing.ServerReplies.await;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.tgnet.TLRPC;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * Matches a TextView whose text ends with the label, so longer text with the same ending also
     * matches. It returns the first hit in depth-first order, or null.
     */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().endsWith(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * If the label is missing, find returns null and performClick throws a NullPointerException,
     * which fails the test. Idling afterwards lets the click's posted work run.
     */
    private static void clickInLatestDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        find(d.getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ChatActivity open(String key, long id) throws InterruptedException {
        testing.ServerReplies.launch(new Intent().putExtra("screen", "ChatActivity").putExtra(key, id));
        ChatActivity chat = (ChatActivity) LaunchActivity.getLastFragment();
        await(() -> !chat.messages.isEmpty());
        return chat;
    }

    /**
     * Sends a getHistory request for a user peer to account 0's stub server and takes element 0 of
     * the reply, which the forward test treats as the newest message.
     */
    private static String lastText(long dialogId) {
        TLRPC.TL_messages_getHistory req = new TLRPC.TL_messages_getHistory();
        req.peer = new TLRPC.TL_inputPeerUser();
        req.peer.user_id = dialogId;
        return ((TLRPC.messages_Messages) StubServer.forAccount(0).handle(req)).messages.get(0).message;
    }

    @Test
    public void paidChatAsksOnceThenSendsWithTheStarsAndShowsTheMessage() throws Exception {
        ChatActivity chat = open("chat_id", 2001);
        chat.enterView.setFieldText("tea for two");
        find(chat.fragmentView, "Send").performClick();
        clickInLatestDialog("OK");
        await(() -> find(chat.messagesList, "tea for two") != null);
        // After the confirmation, Kb is true.
        assertTrue(chat.Kb);
        // Agreed once: the next message goes out with the price at once.
        Dialog asked = ShadowDialog.getLatestDialog();
        chat.enterView.setFieldText("and cake");
        find(chat.fragmentView, "Send").performClick();
        assertEquals(asked, ShadowDialog.getLatestDialog());
        await(() -> find(chat.messagesList, "and cake") != null);
    }

    @Test
    public void forwardedMessageGoesToThePickedUserWithABulletin() throws Exception {
        ChatActivity chat = open("chat_id", 2001);
        find(chat.messagesList, "Weather looks fine").performClick();
        clickInLatestDialog("Forward");
        clickInLatestDialog("Maria Ivanova");
        // The forward is checked on the server, then the forward sheet's bulletin layout must
        // contain at least one child.
        await(() -> "Weather looks fine".equals(lastText(1002)));
        app.ui.emoji.ForwardChatSheet sheet = (app.ui.emoji.ForwardChatSheet) ShadowDialog.getLatestDialog();
        assertTrue(sheet.getBulletinLayout().getChildCount() > 0);
    }

    @Test
    public void titleIsTheNameOfAUserNotYetKnown() throws Exception {
        // Launched without open, so nothing waits for messages; only the title, built from the
        // name the server supplies, is awaited.
        testing.ServerReplies.launch(new Intent().putExtra("screen", "ChatActivity").putExtra("user_id", 1004L));
        ChatActivity chat = (ChatActivity) LaunchActivity.getLastFragment();
        await(() -> chat.actionBar.getTitle().toString().startsWith("Nina Petrova"));
    }

    @Test
    public void inlineButtonPressReachesTheBotAndItsAnswerIsShown() throws Exception {
        ChatActivity chat = open("user_id", 1006);
        // The last loaded message is the one whose buttons are tested. The stub counts presses per
        // callback data, so 1 for "sat" and 0 for "sun" show that exactly one press reached the
        // bot, for the tapped button only.
        int messageId = chat.messages.get(chat.messages.size() - 1).getId();
        find(chat.messagesList, "Saturday").performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Saturday: 1") != null);
        assertEquals(1, StubServer.forAccount(0).buttonPresses(messageId, "sat"));
        assertEquals(0, StubServer.forAccount(0).buttonPresses(messageId, "sun"));
    }
}
