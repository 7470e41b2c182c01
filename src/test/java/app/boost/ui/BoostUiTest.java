/*
 * Robolectric tests for the boost UI and its helpers: the avatar header, the country comparator,
 * ChatListTask, ResponseCallback, the reassign-boost screen, and the gift-code screen and dialog.
 * The helpers register chats with MessagesController and build boosts that point at them by
 * channel id, so the layout can resolve each boost to the same Chat object. Screen tests start
 * LaunchActivity with a screen class name and its arguments as extras, then poll with
 * ServerReplies.await until the stub server's reply is shown. idle moves the paused main looper's
 * clock forward so that delayed work can finish.
 */
package app.boost.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stories;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class BoostUiTest {

    /**
     * Creates a channel and stores it in the selected account's MessagesController, so lookups by
     * id return this exact object; assertSame and the list equality checks rely on that.
     */
    private static TLRPC.Chat chat(long id, String title) {
        TLRPC.Chat c = new TLRPC.TL_channel();
        c.id = id;
        c.title = title;
        MessagesController.getInstance(UserConfig.selectedAccount).putChat(c, false);
        return c;
    }

    /**
     * A boost carries only a peer channel id. The Chat it refers to has to be registered
     * separately through chat.
     */
    private static TL_stories.TL_myBoost boost(long channelId) {
        TL_stories.TL_myBoost b = new TL_stories.TL_myBoost();
        b.peer = new TLRPC.TL_peerChannel();
        b.peer.channel_id = channelId;
        return b;
    }

    /**
     * Advances the main looper's clock by ms and runs the tasks that become due; idle(0) runs only
     * what is already due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void boostHeaderAddsAndRemovesAvatars() {
        TLRPC.Chat a = chat(501, "Alpha"), b = chat(502, "Beta"), target = chat(503, "Target");
        BoostAvatarsLayout layout = new BoostAvatarsLayout(RuntimeEnvironment.getApplication());
        layout.updateBoosts(new ArrayList<>(Arrays.asList(boost(501), boost(502))), target);
        // boosts holds the resolved Chat objects in input order, 501 then 502, and the header
        // avatar holds the target chat itself.
        assertEquals(Arrays.asList(a, b), layout.boosts);
        assertSame(target, layout.avatar.chat);
        assertEquals(2, layout.avatarContainer.getChildCount());
        // The test reads child 1 as the first boost and child 0 as the second, so the container is
        // expected to hold the avatars in reverse of list order.
        BoostAvatarView first = (BoostAvatarView) layout.avatarContainer.getChildAt(1);
        BoostAvatarView second = (BoostAvatarView) layout.avatarContainer.getChildAt(0);
        // Two avatars added at once take two slots; only the first one shows its remove button.
        assertNotEquals(first.getTranslationX(), second.getTranslationX(), 0.1f);
        assertEquals(1f, first.removeButton.getAlpha(), 0f);
        assertEquals(0f, second.removeButton.getAlpha(), 0f);

        layout.updateBoosts(new ArrayList<>(Arrays.asList(boost(502))), target);
        // Half a second of looper time lets any delayed removal of Alpha's avatar run before the
        // child count is expected to drop to one.
        idle(500);
        assertEquals(Arrays.asList(b), layout.boosts);
        assertEquals(1, layout.avatarContainer.getChildCount());
        assertSame(b, ((BoostAvatarView) layout.avatarContainer.getChildAt(0)).chat);
    }

    @Test
    public void countriesSortByDefaultName() {
        ArrayList<TLRPC.TL_help_country> list = new ArrayList<>();
        for (String name : new String[]{"Peru", "austria", "Chile"}) {
            TLRPC.TL_help_country c = new TLRPC.TL_help_country();
            c.default_name = name;
            list.add(c);
        }
        // Case-insensitive order gives austria, Chile, Peru. Plain String order would sort
        // capitals first and put austria last, so the first assertion is what proves that case is
        // ignored.
        list.sort(new CountryNameComparator(String.CASE_INSENSITIVE_ORDER, 0));
        assertEquals("austria", list.get(0).default_name);
        assertEquals("Peru", list.get(2).default_name);
    }

    @Test
    public void chatListWithoutChatMakesChatsKnownThenDelivers() {
        TLRPC.Chat c = new TLRPC.TL_channel();
        c.id = 601;
        ArrayList<Object> got = new ArrayList<>();
        ArrayList<TLRPC.Chat> list = new ArrayList<>(Arrays.asList(c));
        // Chat 601 is unknown to the controller before run. Afterwards the controller holds that
        // same object, and the listener has received the list itself exactly once, hence the
        // expected one-element list holding list.
        new ChatListTask(null, UserConfig.selectedAccount, list, got::add, 0).run();
        assertSame(c, MessagesController.getInstance(UserConfig.selectedAccount).getChat(601L));
        assertEquals(Arrays.asList(list), got);
    }

    @Test
    public void requestReplyReachesTheRightCallback() {
        ArrayList<Object> errors = new ArrayList<>(), results = new ArrayList<>();
        TLRPC.TL_error error = new TLRPC.TL_error();
        TLObject response = new TLRPC.TL_help_country();
        // Three calls: mode 0 with a response, mode 1 with a response, and mode 1 with an error
        // only.
        new ResponseCallback(errors::add, results::add, 0).run(response, null);
        new ResponseCallback(errors::add, results::add, 1).run(response, null);
        new ResponseCallback(errors::add, results::add, 1).run(null, error);
        // Runs any callbacks queued on the main looper, so both lists are complete before they are
        // compared.
        idle(0);
        // Mode 0 drops the response: success is reported as null.
        assertEquals(Arrays.asList(null, response), results);
        // The error reaches only the error listener and adds no success entry, which is why
        // results has exactly two entries.
        assertEquals(Arrays.asList(error), errors);
    }

    /**
     * Depth-first search for a TextView whose whole text equals text.
     */
    private static boolean hasText(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void boostsMoveToTheChatFromTheStart() throws Exception {
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class);
        intent.putExtra("screen", "app.boost.ui.ReassignBoostFragment");
        intent.putExtra("chat_id", 2002L);
        testing.ServerReplies.launch(intent);
        ReassignBoostFragment screen = (ReassignBoostFragment) LaunchActivity.getLastFragment();
        // Polls until the server's reply has filled in exactly two rows, so the row indexes used
        // below are stable.
        testing.ServerReplies.await(() -> screen.rows.getChildCount() == 2);
        android.widget.TextView hiking = (android.widget.TextView) screen.rows.getChildAt(0);
        assertEquals("Weekend hiking", hiking.getText().toString());
        // Tapping a row moves that chat into the header's boosts; the header must then hold just
        // chat 2001.
        hiking.performClick();
        assertEquals(1, screen.header.boosts.size());
        assertEquals(2001, ((TLRPC.Chat) screen.header.boosts.get(0)).id);

        ((android.view.ViewGroup) screen.rows.getParent()).getChildAt(2).performClick();
        // The moved boost leaves the rows and the header; the chat now shows as the target.
        testing.ServerReplies.await(() -> screen.rows.getChildCount() == 1 && screen.header.boosts.isEmpty());
        // The only row left must be the open-chat action, and the header avatar must now show chat
        // 2002.
        assertEquals("Open chat", ((android.widget.TextView) screen.rows.getChildAt(0)).getText().toString());
        assertEquals(2002, screen.header.avatar.chat.id);
        // a tap on the header shows the target chat (its dialog, negated id) in a sheet; the stack is unchanged
        int screens = LaunchActivity.getInstance().fragmentsStack.size();
        // Only the fragment count is compared, so the sheet must open without pushing a screen.
        // idle(0) lets the sheet show before its decor view is searched for the chat's title.
        screen.header.performClick();
        idle(0);
        assertTrue(hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Music news"));
        assertEquals(screens, LaunchActivity.getInstance().fragmentsStack.size());
    }

    /**
     * Starts the gift-code screen for slug and returns only after one of the two awaited states is
     * reached. Callers then assert which state they got.
     */
    private static GiftCodeFragment openGiftCode(String slug) throws InterruptedException {
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class);
        intent.putExtra("screen", "app.boost.ui.GiftCodeFragment");
        intent.putExtra("slug", slug);
        testing.ServerReplies.launch(intent);
        GiftCodeFragment screen = (GiftCodeFragment) LaunchActivity.getLastFragment();
        // The screen answers with the code's sheet, or with the server's error for an unknown code.
        testing.ServerReplies.await(() -> screen.state.sheet != null && screen.state.sheet.isShowing()
                || hasText(screen.fragmentView, "GIFT_SLUG_INVALID"));
        return screen;
    }

    @Test
    public void unknownGiftCodeLinkShowsTheError() throws Exception {
        GiftCodeFragment screen = openGiftCode("NOSUCHCODE");
        testing.ServerReplies.await(() -> hasText(screen.fragmentView, "GIFT_SLUG_INVALID"));
    }

    /**
     * Scans the rows under state.host and clicks the first one whose text equals text. Each child
     * is cast to TextView. If no row matches, an AssertionError carrying the text is thrown, so
     * the failure names the row that was missing.
     */
    private static void clickRow(GiftCodeFragment screen, String text) {
        android.view.ViewGroup rows = (android.view.ViewGroup) screen.state.host;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((android.widget.TextView) rows.getChildAt(i)).getText().toString().equals(text)) {
                rows.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(text);
    }

    @Test
    public void giftCodeSheetOpensGiverReceiverAndGiveaway() throws Exception {
        GiftCodeFragment screen = openGiftCode("SPRINGGIFT");
        clickRow(screen, "Alex Demo");
        // Tapping the giver's row closes the sheet and opens the chat with dialog id 1001.
        assertTrue(!screen.state.sheet.isShowing());
        assertEquals(1001, ((org.telegram.ui.ChatActivity) LaunchActivity.getLastFragment()).getDialogId());

        screen = openGiftCode("GIVEAWAY4");
        clickRow(screen, "#9");
        // The "#9" row must open a fragment whose arguments point at message 9 of chat 2002.
        android.os.Bundle args = LaunchActivity.getLastFragment().getArguments();
        assertEquals(2002, args.getLong("chat_id"));
        assertEquals(9, args.getInt("message_id"));

        screen = openGiftCode("GIVEAWAY4");
        // Tapping the row that shows the code itself opens a BoostCodeDialog.
        clickRow(screen, "GIVEAWAY4");
        assertTrue(ShadowDialog.getLatestDialog() instanceof giftcodes.BoostCodeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** X5, WalletTask kind 25: a refused gift code shows the server's error in the code dialog; a good one closes it. */
    @Test
    public void giftCodeDialogUsesTypedCode() throws Exception {
        GiftCodeFragment screen = openGiftCode("SPRINGGIFT");
        clickRow(screen, "SPRINGGIFT");
        giftcodes.BoostCodeDialog dialog = (giftcodes.BoostCodeDialog) ShadowDialog.getLatestDialog();
        android.view.ViewGroup layout = (android.view.ViewGroup) dialog.codeField.getParent();
        dialog.codeField.setText("NOSUCH");
        // Child 2 of the code field's parent submits whatever is typed: first an unknown code that
        // the server refuses, then the valid one.
        layout.getChildAt(2).performClick();
        testing.ServerReplies.await(() -> "GIFT_SLUG_INVALID".equals(dialog.errorView.getText().toString()));
        dialog.codeField.setText("SPRINGGIFT");
        layout.getChildAt(2).performClick();
        testing.ServerReplies.await(() -> !dialog.isShowing());
    }
}
