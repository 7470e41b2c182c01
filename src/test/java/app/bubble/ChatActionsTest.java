/*
 * Robolectric tests for ActionRunnable kinds 3, 4 and 5 on a chat screen, the chat settings
 * dialog, and BubbleDrawable's palette index. openChat launches LaunchActivity and stores it in
 * activity, which the picker tests then inspect, so openChat must run first. Server state is read
 * through history, which asks StubServer directly, while the screen's own list is polled with
 * await.
 */
package app.bubble;

import static org.junit.Assert.assertEquals;
import static testing.ServerReplies.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.LaunchActivity;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChatActionsTest {

    private LaunchActivity activity;

    private ChatActivity openChat(long dialogId) {
        activity = testing.ServerReplies.launch(null);
        ChatActivity chat = ChatActivity.forDialogId(dialogId);
        activity.presentFragment(chat);
        return chat;
    }

    /**
     * Turns a group dialog id into a basic-chat peer by negating it, so -2001 asks for chat 2001.
     * Returns the message ids in the order the server lists them.
     */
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
        // The hiking group starts with three messages on the server.
        assertEquals(3, history(-2001).size());
        await(() -> !chat.messages.isEmpty());
        // Kind 5 only raises a confirmation dialog; nothing is deleted until its positive button
        // is pressed.
        new ActionRunnable(chat, 5).run();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Seed: in the hiking group the own message is the middle one (id 7) of ids 6..8.
        await(() -> history(-2001).size() == 2);
        assertEquals(java.util.Arrays.asList(8, 6), history(-2001));
        // «Сохранять удалённые сообщения» (on) keeps it in the chat, marked, as others' deletions
        await(() -> chat.messages.stream().anyMatch(m -> m.getId() == 7 && app.settings.MessageHistoryDb.getInstance().isMessageDeleted(0, m)));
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

    /** Picks the file in the chooser that ActionRunnable 3 started, as the system would. */
    private void pickVideo(ChatActivity chat, java.io.File file) {
        new ActionRunnable(chat, 3).run();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The result is keyed on the started intent, so it reaches the request code the runnable
        // used, as a system picker's RESULT_OK with the file URI would.
        shadowOf(activity).receiveResult(started.intent, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
    }

    @Test
    public void pickedVideoIsSentAsRoundVideo() throws Exception {
        // The provider reports 10000 ms, under the 60-second limit. The file holds only four bytes
        // because the shadow player takes the duration from the provider, not from the file.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        java.io.File file = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        java.nio.file.Files.write(file.toPath(), new byte[]{0, 0, 0, 24});
        ChatActivity chat = openChat(1002);
        pickVideo(chat, file);
        await(() -> !chat.messages.isEmpty() && chat.messages.get(chat.messages.size() - 1).isVideo());
        TLRPC.Message sent = chat.messages.get(chat.messages.size() - 1).k;
        assertEquals("video/mp4", sent.media.document.mime_type);
        assertTrue(sent.attachPath.endsWith("clip.mp4"));
    }

    @Test
    public void videoOverSixtySecondsGetsTheNotice() throws Exception {
        // 61000 ms is one second over the limit, so the bulletin is shown instead of a sent video.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(61000, 0));
        java.io.File file = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "long.mp4");
        java.nio.file.Files.write(file.toPath(), new byte[]{0, 0, 0, 24});
        ChatActivity chat = openChat(1002);
        pickVideo(chat, file);
        assertEquals("Кружочек не может быть длиннее 60 секунд", Bulletin.visible.text.toString());
    }

    @Test
    public void firstMessageOpensChatAtIt() throws Exception {
        // Seeds 52 notes into the chat with user 1002 through the stub server before the chat
        // opens.
        for (int i = 0; i < 52; i++) {
            TLRPC.TL_messages_sendMessage note = new TLRPC.TL_messages_sendMessage();
            note.peer = new TLRPC.TL_inputPeerUser();
            note.peer.user_id = 1002;
            note.message = "note " + i;
            StubServer.forAccount(0).handle(note);
        }
        ChatActivity chat = openChat(1002);
        new ActionRunnable(chat, 4).run();
        await(() -> LaunchActivity.getLastFragment() != chat);
        ChatActivity opened = (ChatActivity) LaunchActivity.getLastFragment();
        assertEquals(1002, opened.getDialogId());
        assertEquals(1, opened.e8);
        // more than a page of messages: the first one was loaded and scrolled to
        await(() -> opened.scrolledToMessageId == 1);
    }

    /**
     * Collects the views in the latest dialog whose text contains text (findViewsWithText ignores
     * case) and clicks the first; get(0) throws when nothing matches.
     */
    private static void tapItem(String text) {
        ArrayList<android.view.View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void voiceChangerFromTheChatMenuSavesThePreset() {
        ChatActivity chat = openChat(1002);
        // Opens the settings dialog over the chat, taps through to the robot voice, and reads the
        // stored preset back from VoiceUtils.
        app.settings.SettingsDialogs.show(activity, chat, null);
        tapItem("Изменение голоса");
        tapItem("Робот");
        assertEquals("robot", app.settings.VoiceUtils.getSavedPreset());
    }

    @Test
    public void topicBubbleTakesNearestPalette() {
        BubbleDrawable bubble = new BubbleDrawable(0x7fc0ff);
        // The index must be 0 for the colour given to the constructor and 5 after setPalette, so
        // setPalette has to recompute colorIndex.
        assertEquals(0, bubble.colorIndex);
        bubble.setPalette(0xff0000);
        assertEquals(5, bubble.colorIndex);
    }
}
