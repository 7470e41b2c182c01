package app.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.LaunchActivity;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChatActionsTest {

    private LaunchActivity activity;

    private ChatActivity openChat(long dialogId) {
        activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ChatActivity chat = ChatActivity.forDialogId(dialogId);
        activity.presentFragment(chat);
        return chat;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static ArrayList<Integer> history(long dialogId) {
        TLRPC.TL_messages_getHistory req = new TLRPC.TL_messages_getHistory();
        req.peer = new TLRPC.TL_inputPeerChat();
        req.peer.chat_id = -dialogId;
        ArrayList<Integer> ids = new ArrayList<>();
        for (TLRPC.Message m : ((TLRPC.messages_Messages) StubServer.forAccount(0).handle(req)).messages) {
            ids.add(m.id);
        }
        return ids;
    }

    @Test
    public void deleteAllMyMessagesKeepsOthersMessages() throws Exception {
        ChatActivity chat = openChat(-2001);
        assertEquals(3, history(-2001).size());
        new ActionRunnable(chat, 5).run();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Seed: in the hiking group the own message is the middle one (id 7) of ids 6..8.
        await(() -> history(-2001).size() == 2);
        assertEquals(java.util.Arrays.asList(8, 6), history(-2001));
    }

    @Test
    public void roundVideoPickerAsksForVideos() {
        ChatActivity chat = openChat(1002);
        new ActionRunnable(chat, 3).run();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9731, started.requestCode);
        Intent inner = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", inner.getType());
    }

    @Test
    public void firstMessageOpensChatAtIt() throws Exception {
        ChatActivity chat = openChat(1002);
        new ActionRunnable(chat, 4).run();
        await(() -> LaunchActivity.getLastFragment() != chat);
        ChatActivity opened = (ChatActivity) LaunchActivity.getLastFragment();
        assertEquals(1002, opened.getDialogId());
        assertEquals(1, opened.getArguments().getInt("message_id"));
    }

    @Test
    public void topicBubbleTakesNearestPaletteAndDrawsForNoColour() {
        BubbleDrawable bubble = new BubbleDrawable(0x7fc0ff);
        assertEquals(0, bubble.colorIndex);
        bubble.setPalette(0xff0000);
        assertEquals(5, bubble.colorIndex);
        Theme.applyTheme(Theme.getTheme("Night"));
        BubbleDrawable none = new BubbleDrawable(-1);
        Theme.applyTheme(Theme.getTheme("Blue"));
        // -1 (no colour) still gets a gradient, blended toward white in a dark theme.
        assertNotNull(none.gradient);
        assertTrue(android.graphics.Color.red(none.colors[0]) > 0x01);
        none.setBounds(0, 0, 48, 48);
        none.draw(new Canvas(Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));
    }
}
