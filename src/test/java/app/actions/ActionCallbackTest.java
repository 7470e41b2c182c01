/*
 * Robolectric tests for ActionCallback. Each test builds a target (a chat screen in a launched
 * activity, a sheet or a text editor panel), calls a on a new callback with a Boolean or a styled
 * text, and checks what the user would then see. The link tests go through openLink, which starts
 * the activity with a link extra and then runs idle, so work posted while the link is handled has
 * finished before the asserts.
 */
package app.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.aw0;
import org.telegram.ui.Components.bv;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ProfileActivity;

import cyrimex.MessageRow;
import cyrimex.TextEditorPanel;
import formatting.FormattingSpan;

@RunWith(RobolectricTestRunner.class)
public class ActionCallbackTest {

    /**
     * Builds a bare TL_channel with only id and megagroup set. It is handed straight to the
     * callback and is not registered with MessagesController here.
     */
    private static TLRPC.Chat chat(long id, boolean megagroup) {
        TLRPC.Chat c = new TLRPC.TL_channel();
        c.id = id;
        c.megagroup = megagroup;
        return c;
    }

    /**
     * Fifty times, sleeps 10 ms of real time and then runs everything queued on the paused main
     * looper. At least 500 ms of wall time pass, and work posted from other threads during one
     * sleep is picked up by the next round.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Searches the view tree depth-first for a TextView whose whole text equals text, so a partial
     * match such as "Story" alone does not count.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static LaunchActivity openLink(String link) throws InterruptedException {
        LaunchActivity activity = testing.ServerReplies.launch(new Intent().putExtra("link", link));
        idle();
        return activity;
    }

    // Type 3, from an album link: the profile opens at the album, showing its title and its stories.
    @Test
    public void albumLinkOpensTheProfileAtTheAlbum() throws Exception {
        openLink("https://example.org/oleg_new/a/1");
        ProfileActivity profile = (ProfileActivity) LaunchActivity.getLastFragment();
        assertEquals(1003, profile.a());
        assertEquals(101, profile.O.getClosestTab());
        View view = profile.getFragmentView();
        assertTrue(shows(view, "Lake trip") && shows(view, "Story 1") && shows(view, "Story 2"));
        // The absence of Story 3 checks that the profile lists only part of the stories and not
        // all of them.
        assertFalse(shows(view, "Story 3"));
    }

    // Type 3 with no such album: an error notice, no profile.
    @Test
    public void unknownAlbumShowsTheErrorNotice() throws Exception {
        openLink("https://example.org/oleg_new/a/7");
        // Both checks are needed: no ProfileActivity may end up on top, and the visible Bulletin's
        // text must be the error string.
        assertFalse(LaunchActivity.getLastFragment() instanceof ProfileActivity);
        assertEquals("ResetStatsError", Bulletin.visible.text.toString());
    }

    @Test
    public void supergroupIsLinkedToChannelAtOnce() throws Exception {
        LaunchActivity activity = testing.ServerReplies.launch(null);
        ChatActivity screen = ChatActivity.forDialogId(-2002);
        activity.presentFragment(screen);
        // Called with TRUE, chat 2003 flagged as megagroup and chat 2002 as a plain channel, the
        // callback must leave the controller's copy of 2002 with linked_chat_id 2003 once idle has
        // drained the looper.
        new ActionCallback(screen, 0, chat(2003, true), chat(2002, false), 0).a(Boolean.TRUE);
        idle();
        assertEquals(2003, MessagesController.s1(0).getChat(2002L).linked_chat_id);
    }

    @Test
    public void bulkSheetClosesWithNoticeOnceAllResultsAreIn() throws Exception {
        LaunchActivity activity = testing.ServerReplies.launch(null);
        ChatActivity screen = ChatActivity.forDialogId(-2002);
        activity.presentFragment(screen);
        bv sheet = new bv(activity, screen);
        sheet.show();
        ArrayList<Object> items = new ArrayList<>();
        items.add(new TLRPC.TL_user());
        ActionCallback cb = new ActionCallback(sheet, new int[2], 2, items);
        // A FALSE result alone must keep the sheet open. Only the following TRUE closes it, after
        // which the chat's root view must end with an aw0 child.
        cb.a(Boolean.FALSE);
        assertTrue(sheet.isShowing());
        cb.a(Boolean.TRUE);
        assertFalse(sheet.isShowing());
        ViewGroup root = (ViewGroup) screen.getFragmentView();
        assertTrue(root.getChildAt(root.getChildCount() - 1) instanceof aw0);
    }

    @Test
    public void formattingAppliesOnlyToCurrentUnchangedText() {
        LaunchActivity activity = testing.ServerReplies.launch(null);
        TextEditorPanel editor = new TextEditorPanel(activity);
        editor.currentRow = new MessageRow(0, null);
        // The panel waits for request 5. The callback built with 4 is stale, so its spans are
        // dropped and zero FormattingSpans remain. The one built with 5 applies both spans (bold
        // 0..5, italic 6..11) and stores the plain string in formattedText.
        editor.formatRequestId = 5;
        editor.editText.setText("hello world");
        SpannableString result = new SpannableString("hello world");
        result.setSpan(new FormattingSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        result.setSpan(new FormattingSpan(Typeface.ITALIC), 6, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        new ActionCallback(editor, 4, editor.currentRow, "hello world", 1).a(result);
        assertEquals(0, editor.editText.getText().getSpans(0, 11, FormattingSpan.class).length);
        new ActionCallback(editor, 5, editor.currentRow, "hello world", 1).a(result);
        assertEquals(2, editor.editText.getText().getSpans(0, 11, FormattingSpan.class).length);
        assertEquals("hello world", editor.formattedText);
    }
}
