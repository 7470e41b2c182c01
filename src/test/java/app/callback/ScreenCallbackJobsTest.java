/*
 * Launches real screens through testing.ServerReplies with an intent that names the screen and its
 * chat or user. The tests then click rows and buttons as a user would and wait with await for the
 * stub server's answer to show in the UI. Four flows are covered: auto-translation on a chat's
 * settings, a birthday saved from the own profile, linking a basic group as discussion group once
 * it has become a supergroup, and an inline result sent in a paid chat. Two recursive helpers walk
 * the view tree, one collecting yb0 pickers and one finding a text view by the end of its text.
 */
package app.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.ServerReplies.await;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.ui.Components.yb0;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ProfileActivity;
import org.telegram.ui.qo;

/** Jobs of ActionRunnable and ClickActionListener as the screens here start them. */
@RunWith(RobolectricTestRunner.class)
public class ScreenCallbackJobsTest {

    /**
     * Depth-first walk that adds each yb0 in child order without looking inside it, so the list
     * order follows the layout order.
     */
    private static void collect(View view, ArrayList<yb0> pickers) {
        if (view instanceof yb0) {
            pickers.add((yb0) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), pickers);
            }
        }
    }

    @Test
    public void chatSettingsRowTogglesAutoTranslation() throws Exception {
        testing.ServerReplies.launch(new Intent().putExtra("screen", "qo").putExtra("chat_id", 2002L));
        qo screen = (qo) LaunchActivity.getLastFragment();
        await(() -> screen.x0 != null);
        screen.translationRow.performClick();
        // The row click must change the chat stored in the messages controller, not only the row's
        // label.
        assertTrue(screen.getMessagesController().getChat(2002L).autotranslation);
        assertEquals("Auto-translation: on", screen.translationRow.getText().toString());
    }

    @Test
    public void ownProfileSavesPickedBirthdayOnTheServer() throws Exception {
        testing.ServerReplies.launch(new Intent().putExtra("screen", "ProfileActivity").putExtra("user_id", 1001L));
        ProfileActivity profile = (ProfileActivity) LaunchActivity.getLastFragment();
        await(() -> profile.birthdayItem != null);
        profile.birthdayItem.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        ArrayList<yb0> pickers = new ArrayList<>();
        collect(sheet.getWindow().getDecorView(), pickers);
        // Pickers in tree order take 15, 2 and 1990. Month index 2 shows as 3 in the expected text
        // 15.3.1990.
        pickers.get(0).setValue(15);
        pickers.get(1).setValue(2);
        pickers.get(2).setValue(1990);
        // The save button is taken as the second child of the first picker's grandparent, so this
        // line depends on that sheet layout.
        View save = ((ViewGroup) pickers.get(0).getParent().getParent()).getChildAt(1);
        save.performClick();
        // Waits until the row shows the saved value before checking its exact text and that the
        // sheet closed.
        await(() -> !profile.birthdayItem.getText().toString().equals("Birthday"));
        assertEquals("Birthday: 15.3.1990", profile.birthdayItem.getText().toString());
        assertTrue(!sheet.isShowing());
    }

    @Test
    public void channelSettingsLinkABasicGroupAfterMakingItASupergroup() throws Exception {
        testing.ServerReplies.launch(new Intent().putExtra("screen", "qo").putExtra("chat_id", 2002L));
        qo screen = (qo) LaunchActivity.getLastFragment();
        await(() -> screen.x0 != null);
        screen.discussionRow.performClick();
        View picker = LaunchActivity.getLastFragment().getFragmentView();
        // The picker's list fills in asynchronously, so the test waits for the row before clicking
        // it.
        await(() -> find(picker, "Weekend hiking") != null);
        find(picker, "Weekend hiking").performClick();
        org.telegram.messenger.MessagesController mc = screen.getMessagesController();
        // the basic group (or, once made one, its supergroup) ends up linked as a supergroup; the picker closes
        await(() -> LaunchActivity.getLastFragment() == screen && mc.getChat(2002L).linked_chat_id != 0
                && mc.getChat(mc.getChat(2002L).linked_chat_id).megagroup
                && "Weekend hiking".equals(mc.getChat(mc.getChat(2002L).linked_chat_id).title));
        // Chat 2001's migrated_to must point at the supergroup that chat 2002 ends up linked to.
        assertEquals(mc.getChat(2001L).migrated_to.channel_id, mc.getChat(2002L).linked_chat_id);
        assertEquals("Discussion group: Weekend hiking", screen.discussionRow.getText().toString());
    }

    /**
     * Depth-first search that returns the first TextView whose text ends with the given string.
     * Prefixed labels such as "Alex Demo: Lake at night" therefore still match "Lake at
     * night"-style searches.
     */
    private static android.widget.TextView find(View v, String text) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().endsWith(text)) return (android.widget.TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.widget.TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void inlineResultInAPaidChatGoesOutWithThePriceOnceAgreed() throws Exception {
        testing.ServerReplies.launch(new Intent().putExtra("screen", "ChatActivity").putExtra("chat_id", 2001L));
        org.telegram.ui.ChatActivity chat = (org.telegram.ui.ChatActivity) LaunchActivity.getLastFragment();
        await(() -> !chat.messages.isEmpty());
        chat.enterView.setFieldText("@pic lake");
        // Clicking Send with the inline query in the field is expected to open a dialog listing
        // the results.
        find(chat.fragmentView, "Send").performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Lake at night").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming in the second dialog is expected to send the result, which then appears in
        // the message list with Kb set.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK").performClick();
        await(() -> find(chat.messagesList, "Alex Demo: Lake at night") != null);
        assertTrue(chat.Kb);
    }
}
