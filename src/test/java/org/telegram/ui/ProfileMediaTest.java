/*
 * Drives the profile screen under Robolectric and checks both what it shows and what the stub
 * server of account 0 holds afterwards. Each test goes through open, which launches the profile,
 * optionally switches to a tab, waits for a row with the given text to load, and long-presses it
 * so the row becomes the selection. The test then clicks an action-bar item by its text. ask sends
 * requests straight to the stub server, outside the UI, so a test can prove that the action
 * reached the server and not only the screen.
 */
package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static testing.ServerReplies.await;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.Components.Bulletin;

import server.StubServer;

/** The shared media and stories of a profile: the action bar's ClickDispatcher kinds 13 and 24. */
@RunWith(RobolectricTestRunner.class)
public class ProfileMediaTest {

    /**
     * Depth-first and pre-order: a TextView is tested before anything below it, and the first
     * match wins. Matching is by suffix, so "Delete" matches any text ending in it. Returns null
     * when nothing matches, and callers that click the result straight away then fail with a
     * NullPointerException.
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
     * A null tab keeps the tab the profile opens on. Rows arrive only after the server's replies
     * are loaded, so the await must come before the long-press; without it, find would return
     * null.
     */
    private static ProfileActivity open(long userId, String tab, String row) throws InterruptedException {
        testing.ServerReplies.launch(new Intent().putExtra("screen", "ProfileActivity").putExtra("user_id", userId));
        ProfileActivity profile = (ProfileActivity) LaunchActivity.getLastFragment();
        if (tab != null) {
            find(profile.fragmentView, tab).performClick();
        }
        await(() -> find(profile.fragmentView, row) != null);
        find(profile.fragmentView, row).performLongClick();
        return profile;
    }

    /**
     * Always asks account 0's server. Callers cast the reply to the type the request is known to
     * produce.
     */
    private static TLObject ask(TLObject req) {
        return StubServer.forAccount(0).handle(req);
    }

    private static TLRPC.InputPeer user(long id) {
        TLRPC.InputPeer peer = new TLRPC.TL_inputPeerUser();
        peer.user_id = id;
        return peer;
    }

    /**
     * Reads only element 0 of the history reply, so it throws if the server returns no messages
     * for that user.
     */
    private static String newestText(long userId) {
        TLRPC.TL_messages_getHistory req = new TLRPC.TL_messages_getHistory();
        req.peer = user(userId);
        return ((TLRPC.messages_Messages) ask(req)).messages.get(0).message;
    }

    /**
     * Always looks in user 1001's archive, whatever user the test opened.
     */
    private static boolean inArchive(int storyId) {
        TL_stories.TL_stories_getStoriesArchive req = new TL_stories.TL_stories_getStoriesArchive();
        req.peer = user(1001);
        return ((TL_stories.TL_stories_stories) ask(req)).stories.stream().anyMatch(s -> s.id == storyId);
    }

    // Code 101 on the media tab: the confirmation deletes the selected message on the server.
    @Test
    public void deleteAsksAndDeletesTheSelectedMedia() throws Exception {
        // With a null tab the row is looked up on the profile's default media list.
        ProfileActivity profile = open(1003, null, "The trail");
        find(profile.fragmentView, "Delete").performClick();
        // The second "Delete" is searched in the latest dialog's window, so it hits the
        // confirmation button rather than the action-bar item again.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete").performClick();
        // Waiting for the row to disappear first means the server is queried only after the screen
        // has finished the deletion.
        await(() -> find(profile.fragmentView, "The trail") == null);
        TLRPC.TL_messages_search req = new TLRPC.TL_messages_search();
        req.peer = user(1003);
        req.q = "The trail";
        assertTrue(((TLRPC.messages_Messages) ask(req)).messages.isEmpty());
    }

    // Code 102: the single selected message opens its chat at that message.
    @Test
    public void goToOpensTheChatAtTheMessage() throws Exception {
        ProfileActivity profile = open(1003, null, "Forest path");
        // The key of the first entry in the action mode's selection is taken as the selected
        // message's id, for comparison with the chat that opens.
        int id = profile.O.getActionModeSelected().keyAt(0);
        find(profile.fragmentView, "Go to").performClick();
        ChatActivity chat = (ChatActivity) LaunchActivity.getLastFragment();
        assertEquals(1003, chat.getDialogId());
        assertEquals(id, chat.getArguments().getInt("message_id"));
        assertEquals(id, chat.e8);
    }

    // Code 103 on the stories tab: the story is pinned to the top of the profile on the server.
    @Test
    public void pinPutsTheStoryOnTop() throws Exception {
        ProfileActivity profile = open(1001, "Stories", "Story 2");
        find(profile.fragmentView, "Pin").performClick();
        // The row's text gains a pinned suffix once the pin has gone through, which is what this
        // wait detects.
        await(() -> find(profile.fragmentView, "Story 2 · pinned") != null);
        TL_stories.TL_stories_getPinnedStories req = new TL_stories.TL_stories_getPinnedStories();
        req.peer = user(1001);
        // The first id in pinned_to_top must be 2, the story that was long-pressed.
        assertEquals(2, (int) ((TL_stories.TL_stories_stories) ask(req)).pinned_to_top.get(0));
    }

    // Code 100: the picker opens; the picked chat gets the selected message and opens.
    @Test
    public void forwardSendsTheSelectionToThePickedChat() throws Exception {
        ProfileActivity profile = open(1003, null, "Lake at dawn");
        find(profile.fragmentView, "Forward").performClick();
        // The cast right after the click relies on the picker being pushed onto the fragment stack
        // synchronously.
        DialogsActivity picker = (DialogsActivity) LaunchActivity.getLastFragment();
        find(picker.fragmentView, "Alex Demo").performClick();
        await(() -> LaunchActivity.getLastFragment() instanceof ChatActivity);
        assertEquals("Lake at dawn", newestText(1001));
        // After the forward, the selection on the profile is empty again.
        assertEquals(0, profile.O.getActionModeSelected().size());
    }

    // Kind 24: archiving a story moves it to the archive on the server; the bulletin's undo puts it back.
    @Test
    public void archiveStoryWithUndo() throws Exception {
        // kind 24 works on the signed-in user's stories
        TLRPC.User self = new TLRPC.TL_user();
        // Making user 1001 the signed-in user turns profile 1001 into the user's own profile,
        // which kind 24 needs.
        self.id = 1001;
        org.telegram.messenger.UserConfig.getInstance(0).setCurrentUser(self);
        ProfileActivity profile = open(1001, "Stories", "Story 1");
        find(profile.fragmentView, "Archive").performClick();
        // Both conditions are awaited, so the assertions below run only after the server and the
        // list agree.
        await(() -> inArchive(1) && find(profile.fragmentView, "Story 1") == null);
        Bulletin bulletin = Bulletin.visible;
        assertEquals("StoryArchived", bulletin.text.toString());
        // The undo button is found inside the bulletin's own layout by the bulletin's button text.
        find(bulletin.layout, bulletin.buttonText).performClick();
        await(() -> !inArchive(1) && find(profile.fragmentView, "Story 1") != null);
        assertFalse(inArchive(1));
    }
}
