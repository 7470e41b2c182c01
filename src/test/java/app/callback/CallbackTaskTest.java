/*
 * Drives CallbackTask through its a(...) method. Each task is built from a job number, a target
 * and an extra argument. Job 24 sends a paid message, 10 and 13 insert or edit a math block, 0 and
 * 1 answer a permission request, and 23 sends a quick reply. Results are checked against account
 * 0's history on the stub server or against the target's fields. Sends finish asynchronously, so
 * await polls the server until the new message shows up.
 */
package app.callback;

import static org.junit.Assert.assertEquals;
import static testing.ServerReplies.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.LaunchActivity;

import cyrimex.ChatFragment;
import cyrimex.PageHolder;
import cyrimex.PageItem;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CallbackTaskTest {

    /**
     * Asks the stub server for a chat's history directly. chat_id is the negated dialog id, so
     * dialog -2001 reads chat 2001.
     */
    private static TLRPC.messages_Messages history(long dialogId) {
        TLRPC.TL_messages_getHistory req = new TLRPC.TL_messages_getHistory();
        req.peer = new TLRPC.TL_inputPeerChat();
        req.peer.chat_id = -dialogId;
        return (TLRPC.messages_Messages) StubServer.forAccount(0).handle(req);
    }

    @Test
    public void confirmedPaidMessageIsSentAndFieldCleared() throws Exception {
        LaunchActivity activity = testing.ServerReplies.launch(null);
        ChatActivity chat = ChatActivity.forDialogId(-2001);
        activity.presentFragment(chat);
        // The size is taken before sending so the await below can wait for exactly one more
        // message.
        int before = history(-2001).messages.size();
        chat.enterView.setFieldText("paid hello");
        // Job 24 is run with the same text that sits in the field. The test then expects that text
        // at index 0 of the history, an empty field and F5 cleared.
        new CallbackTask(24, chat, "paid hello").a(5L);
        await(() -> history(-2001).messages.size() == before + 1);
        assertEquals("paid hello", history(-2001).messages.get(0).message);
        assertEquals("", chat.enterView.getFieldText().toString());
        assertNull(chat.F5);
    }

    @Test
    public void mathBlockEditInsertAndUnchangedSource() throws Exception {
        Intent intent = new Intent().putExtra("screen", "cyrimex.ChatFragment").putExtra("user_id", 1002L);
        testing.ServerReplies.launch(intent);
        ChatFragment f = (ChatFragment) LaunchActivity.getLastFragment();
        // Counting blocks first lets the test show that type 10 adds exactly one block and that
        // the type 13 edits add none.
        int blocks = f.blocks.size();
        // Type 10 with no block inserts a new formula block.
        new CallbackTask(10, new PageHolder(f), null).a("x^2");
        assertEquals(blocks + 1, f.blocks.size());
        // Walks every block and keeps the last math block found, which is then edited in place by
        // type 13.
        TL_iv.pageBlockMath math = null;
        for (Object o : f.blocks) {
            if (((PageItem) o).block instanceof TL_iv.pageBlockMath) {
                math = (TL_iv.pageBlockMath) ((PageItem) o).block;
            }
        }
        assertEquals("x^2", math.source);
        // Type 13 edits in place; the same source changes nothing.
        new CallbackTask(13, f, math).a("y^2");
        assertEquals("y^2", math.source);
        assertEquals(blocks + 1, f.blocks.size());
        new CallbackTask(13, f, math).a("y^2");
        assertEquals("y^2", math.source);
    }

    @Test
    public void permissionAnswerTypes() {
        // Type 1: a denial leaves the state unresolved, listeners and the follow-up still run.
        PermissionState state = new PermissionState("camera");
        // A one-slot array lets the lambdas count. Each listener call adds 1 and the follow-up
        // adds 10, so 11 means each ran exactly once.
        int[] runs = {0};
        state.listeners.add(() -> runs[0]++);
        // A single result of -1, the denied value, is passed to type 1.
        new CallbackTask(1, state, (Runnable) () -> runs[0] += 10).a(new int[]{-1});
        assertFalse(state.granted);
        assertFalse(state.resolved);
        assertEquals(11, runs[0]);
        // Type 0: the state is resolved whatever the answer; the callback gets the real grant.
        boolean[] got = new boolean[2];
        // The results are denied then granted. The callback gets both flags, and the test expects
        // both to be true.
        new CallbackTask(0, state, (org.telegram.ui.web.n_2) (asked, granted) -> {
            got[0] = asked;
            got[1] = granted;
        }).a(new int[]{-1, 0});
        assertTrue(state.granted && state.resolved);
        assertTrue(got[0] && got[1]);
    }

    @Test
    public void quickReplySendsItsMessagesAndClearsField() throws Exception {
        LaunchActivity activity = testing.ServerReplies.launch(null);
        ChatActivity chat = ChatActivity.forDialogId(1002);
        activity.presentFragment(chat);
        quickreplies.QuickReply meet = new quickreplies.QuickReply();
        meet.id = 2;
        chat.enterView.setFieldText("/meet");
        // Quick reply 2 is run while the field holds "/meet". The 0L argument is passed as it
        // stands.
        new CallbackTask(23, chat, meet).a(0L);
        // The peer is a user here because dialog 1002 is positive, unlike the chat peer in the
        // history helper.
        TLRPC.TL_messages_getHistory req = new TLRPC.TL_messages_getHistory();
        req.peer = new TLRPC.TL_inputPeerUser();
        req.peer.user_id = 1002;
        // The two reply messages are read at index 0 and 1, in the order the stub server returns
        // them.
        await(() -> ((TLRPC.messages_Messages) StubServer.forAccount(0).handle(req)).messages.get(0).message.equals("Saturday at 9:00"));
        assertEquals("Lake station, gate 2", ((TLRPC.messages_Messages) StubServer.forAccount(0).handle(req)).messages.get(1).message);
        assertEquals("", chat.enterView.getFieldText().toString());
    }
}
