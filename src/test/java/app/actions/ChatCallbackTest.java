/*
 * Robolectric tests for ChatCallback, run through the controller's T with a shown progress dialog
 * and a chat screen for dialog -2002. The success test polls controller state until migration and
 * linking are both done. Each test then checks that the progress dialog is gone and whether the
 * chat screen is still on top.
 */
package app.actions;

import static org.junit.Assert.assertEquals;
import static testing.ServerReplies.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class ChatCallbackTest {

    @Test
    public void basicGroupIsMigratedThenLinkedToChannelAndScreenCloses() throws Exception {
        LaunchActivity activity = testing.ServerReplies.launch(null);
        ChatActivity screen = ChatActivity.forDialogId(-2002);
        activity.presentFragment(screen);
        AlertDialog progress = new AlertDialog(3, activity, null);
        progress.show();
        MessagesController mc = MessagesController.s1(0);
        mc.T(activity, 2001, screen, new ChatCallback(progress, screen, 0, 2002, false), null);
        // Waits for group 2001 to carry migrated_to and for chat 2002's linked_chat_id to equal
        // that channel's id. migrated_to is checked before it is dereferenced, so polling during
        // the migration cannot throw.
        await(() -> mc.getChat(2001L) != null && mc.getChat(2001L).migrated_to != null
                && mc.getChat(2002L).linked_chat_id == mc.getChat(2001L).migrated_to.channel_id);
        TLRPC.Chat group = mc.getChat(2001L);
        // The new channel that the group moved to must be flagged as a megagroup.
        assertTrue(mc.getChat(group.migrated_to.channel_id).megagroup);
        assertFalse(progress.isShowing());
        assertNotSame(screen, activity.getLastFragment());
    }

    @Test
    public void failedMigrationOnlyClosesProgress() throws Exception {
        LaunchActivity activity = testing.ServerReplies.launch(null);
        ChatActivity screen = ChatActivity.forDialogId(-2002);
        activity.presentFragment(screen);
        AlertDialog progress = new AlertDialog(3, activity, null);
        progress.show();
        // 2003 is already a supergroup: the server refuses to migrate it, the callback gets 0.
        MessagesController.s1(0).T(activity, 2003, screen, new ChatCallback(progress, screen, 0, 2002, false), null);
        await(() -> !progress.isShowing());
        // Runs any queued main-looper work, so a pending screen close would already have happened
        // before the stack is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen, activity.getLastFragment());
    }
}
