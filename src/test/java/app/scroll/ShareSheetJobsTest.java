/*
 * Opens the share sheet screen through a launch intent against a stub server. It checks how
 * backdrop, emoji and gift choices reach the server, and how the free link, contact link and
 * backdrop list are fetched and stored. Before each test, `reset` empties the static per-account
 * registries by reflection and clears the static backdrop caches, so earlier tests leave nothing
 * behind. `open` launches with peer extras and settles. `settle` mixes short real sleeps with
 * looper advances, so replies from the network thread and delayed UI tasks both run. `serverTheme`
 * asks the stub server directly what it holds for a user.
 */
package app.scroll;

import static testing.Views.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.telegram.messenger.AppContextHolder;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.LaunchActivity;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ShareSheetJobsTest {

    private TabIndicatorState sheet;

    @Before
    public void reset() throws Exception {
        for (Class<?> c : new Class<?>[]{StubServer.class, MessagesController.class, org.telegram.messenger.PrivacyStore.class}) {
            // `StubServer` keeps its map in "servers", and the two other classes keep theirs in
            // "instances".
            java.lang.reflect.Field f = c.getDeclaredField(c == StubServer.class ? "servers" : "instances");
            f.setAccessible(true);
            ((Map<?, ?>) f.get(null)).clear();
        }
        java.util.Arrays.fill(ShareThemeManager.backdropCaches, null);
        java.util.Arrays.fill(BackdropCache.instances, null);
        ThemeBackdrops.ids = null;
    }

    private void open(String... extras) {
        Intent intent = new Intent().putExtra("screen", "app.scroll.TabIndicatorState");
        // Extras come as name/value pairs, with each value parsed as a long. `open("user_id",
        // "1002")` puts 1002L under "user_id". An odd count fails at `extras[i + 1]`.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], Long.parseLong(extras[i + 1]));
        }
        testing.ServerReplies.launch(intent);
        sheet = (TabIndicatorState) LaunchActivity.getLastFragment();
        settle(300);
    }

    /** Lets the network thread answer and runs the UI tasks due within ms. */
    private static void settle(long ms) {
        // Runs ms/50 + 1 rounds. For `settle(300)` that is 7 rounds: 350 ms of looper time and
        // about 70 ms of real sleep.
        for (long t = 0; t <= ms; t += 50) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static TLRPC.ShareTheme serverTheme(long userId) {
        TLRPC.TL_users_getFullUser req = new TLRPC.TL_users_getFullUser();
        TLRPC.TL_inputUser input = new TLRPC.TL_inputUser();
        input.user_id = userId;
        req.id = input;
        // The request goes straight to the stub server and not through the app. A null result
        // means nothing has been sent for that user yet.
        TLObject res = StubServer.forAccount(0).handle(req);
        return ((TLRPC.TL_users_userFull) res).full_user.share_theme;
    }

    // A picked backdrop is shown at once and sent once, 700 ms after the last change.
    @Test
    public void pickedBackdropIsSentAfterDebounce() {
        open("user_id", "1002");
        find(sheet.backdropRow, "1").performClick();
        // The second click replaces the first. The label "3" is index 2, shown at once.
        find(sheet.backdropRow, "3").performClick();
        assertEquals(2, sheet.stickerGrid.getThemeBackdropIndex());
        // About 450 ms of looper time is still inside the 700 ms debounce, so the server holds
        // nothing yet.
        settle(400);
        assertNull(serverTheme(1002));
        settle(600);
        TLRPC.TL_shareThemeEmojiBackdrop sent = (TLRPC.TL_shareThemeEmojiBackdrop) serverTheme(1002);
        // Backdrop ids start at 501 (see `backdropsAreSavedAndRestored`), so index 2 is sent as
        // 503.
        assertEquals(503, sent.backdrop_id);
        assertEquals(1, sent.flags);
    }

    // A server copy does not replace a fresh local choice; after 10 s it does.
    @Test
    public void localChoiceWinsForItsWindowOnly() {
        open("user_id", "1002");
        find(sheet.backdropRow, "2").performClick();
        // Picking label "2" (index 1) and settling 1000 ms gets the choice sent.
        settle(1000);
        TLRPC.UserFull stale = new TLRPC.UserFull();
        stale.id = 1002;
        stale.share_theme = new TLRPC.TL_shareThemeDefault();
        // A server copy with the default theme arrives while the local choice is fresh. Both the
        // sheet and the cached user data must keep the emoji backdrop.
        NotificationCenter.getInstance(0).postNotificationName(NotificationCenter.NOTIFY_USER_FULL_UPDATED, 1002L, stale);
        assertEquals(1, sheet.stickerGrid.getThemeBackdropIndex());
        assertTrue(MessagesController.getInstance(0).getUserFull(1002).share_theme instanceof TLRPC.TL_shareThemeEmojiBackdrop);

        ThemeCacheEntry entry = (ThemeCacheEntry) ShareThemeManager.getCache(0).get(1002);
        // Ageing the entry by 11 s puts it past the 10 s window. Clearing `inProgress` lets the
        // same update be handled again.
        entry.timestamp = SystemClock.elapsedRealtime() - 11000;
        sheet.manager.inProgress = false;
        NotificationCenter.getInstance(0).postNotificationName(NotificationCenter.NOTIFY_USER_FULL_UPDATED, 1002L, stale);
        assertEquals(StickerGridView.NO_BACKDROP_INDEX, sheet.stickerGrid.getThemeBackdropIndex());
        // Once the server copy wins, the local cache entry is removed.
        assertNull(ShareThemeManager.getCache(0).get(1002));
    }

    // The theme the server holds is shown when the sheet opens.
    @Test
    public void serverThemeIsShownOnOpen() {
        TLRPC.TL_messages_setShareTheme set = new TLRPC.TL_messages_setShareTheme();
        TLRPC.TL_inputPeerUser peer = new TLRPC.TL_inputPeerUser();
        peer.user_id = 1003;
        set.peer = peer;
        TLRPC.TL_shareThemeEmojiBackdrop theme = new TLRPC.TL_shareThemeEmojiBackdrop();
        // The stub stores this theme for user 1003 before the sheet opens. Backdrop 504 is the
        // fourth id, which is shown as index 3.
        theme.flags = 3;
        theme.backdrop_id = 504;
        TLRPC.TL_reactionCustomEmoji e = new TLRPC.TL_reactionCustomEmoji();
        e.document_id = 6012;
        theme.emojis.add(e);
        set.theme = theme;
        StubServer.forAccount(0).handle(set);
        open("user_id", "1003");
        assertEquals(3, sheet.stickerGrid.getThemeBackdropIndex());
        // The theme's emoji document appears first among the recent keys, in the form "c:" plus
        // its id.
        assertEquals("c:6012", sheet.stickerGrid.recentKeys.get(0));
    }

    // With a fee on messages from non-contacts the sheet shows a temporary free link, renewed near expiry.
    @Test
    public void temporaryFreeLinkIsShownAndRenewed() {
        open();
        ShareThemeManager m = sheet.manager;
        // With no peer extra, the sheet shows a 25-star fee, state 1, and a link that ends with
        // the fetched token.
        assertEquals(25, sheet.stickerGrid.feeStars);
        assertEquals(1, m.noPaidState);
        assertNotNull(m.noPaidToken);
        String first = sheet.stickerGrid.freeLink;
        assertTrue(first, first.endsWith("?free=" + m.noPaidToken.token));
        settle(1500);
        assertEquals(first, sheet.stickerGrid.freeLink);
        // Moving the expiry to 3 s after the server's current time makes the next 1.5 s settle
        // renew the link, so renewal starts before the token expires.
        m.noPaidToken.expires = org.telegram.tgnet.ConnectionsManager.getInstance(0).getCurrentTime() + 3;
        settle(1500);
        assertFalse(first.equals(sheet.stickerGrid.freeLink));
        assertFalse(m.getPrefs().getBoolean("qrNoPaidPermanent", false));
    }

    // A saved permanent link is shown at once, then fetched again and saved.
    @Test
    public void savedPermanentLinkIsShownThenRefreshed() {
        // Preset preferences mark a permanent link with token "saved1", so the sheet starts from
        // the saved values.
        MessagesController.getInstance(0).sharedPrefs.edit().putBoolean("qrNoPaidPermanent", true)
                .putString("qrNoPaidToken", "saved1").putString("qrNoPaidUrl", "").apply();
        open();
        ShareThemeManager m = sheet.manager;
        assertEquals(2, m.noPaidState);
        String token = m.getPrefs().getString("qrNoPaidToken", null);
        // After the refresh, the stored token is a newly fetched one and the shown link uses it.
        assertFalse("saved1".equals(token));
        assertTrue(sheet.stickerGrid.freeLink.endsWith("?free=" + token));
    }

    // A contact token is fetched once and reused while it is valid.
    @Test
    public void contactTokenIsFetchedThenReused() {
        open();
        ThemeConfig config = new ThemeConfig();
        config.peerId = 1001;
        config.isSelf = true;
        config.privateChat = true;
        StickerGridView grid = new StickerGridView(AppContextHolder.applicationContext);
        // A second manager on its own grid, for peer 1001 as the account's own private chat.
        ShareThemeManager m = new ShareThemeManager(0, grid, config);
        // Five seconds of looper time run whatever the manager scheduled at start, before `poll`
        // is called.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        m.poll();
        settle(200);
        assertNotNull(m.contactToken);
        assertTrue(grid.contactLink.contains("/contact/"));
        assertEquals(grid.contactLink, grid.firstPayloadView.payload.text);
        ShareThemeManager again = new ShareThemeManager(0, new StickerGridView(AppContextHolder.applicationContext), config);
        again.requestContactToken();
        // The second manager's request must reuse the URL of the token the first one fetched,
        // which is still valid.
        assertEquals(m.contactToken.url, again.contactToken.url);
        m.destroy();
    }

    // The backdrop list fetched by the sheet is saved and restored per account.
    @Test
    public void backdropsAreSavedAndRestored() {
        open();
        // A new cache for account 0 reads what the sheet's fetch stored: five backdrops, starting
        // with 501.
        BackdropCache restored = new BackdropCache(0);
        assertEquals(5, restored.backdrop.backdrops.size());
        assertEquals(501L, (long) restored.backdrop.backdrops.get(0));
        // Account 1 stored nothing, so its cache has no backdrop.
        assertNull(new BackdropCache(1).backdrop);
    }

    // The overlay is built hidden; the other task kind closes the sheet.
    @Test
    public void sheetTasksBuildOverlayAndDismiss() {
        open();
        new ThemeSheetTask(sheet, 0).run();
        assertEquals(View.INVISIBLE, sheet.overlayView.getVisibility());
        assertEquals(View.INVISIBLE, sheet.backdropView.getVisibility());
        // Kind 2 closes the sheet. After settling, it is no longer the top fragment and its
        // manager is marked destroyed.
        new ThemeSheetTask(sheet, 2).run();
        settle(100);
        assertFalse(LaunchActivity.getLastFragment() == sheet);
        assertTrue(sheet.manager.destroyed);
    }

    // The emoji list shows the sets; picking emoji sends them, and the grid tap drops one.
    @Test
    public void pickedEmojiAreSentAndCanBeDropped() {
        open("chat_id", "2001");
        // Chat 2001's emoji list has 2 sections, 17 items and 2 tabs. 15 of its children are
        // document cells.
        assertEquals(2, sheet.list.sections.size());
        assertEquals(17, sheet.list.itemCount);
        assertEquals(2, sheet.tabBar.tabRow.getChildCount());
        ArrayList<DocumentCircleView> cells = new ArrayList<>();
        for (int i = 0; i < sheet.list.getChildCount(); i++) {
            if (sheet.list.getChildAt(i) instanceof DocumentCircleView) {
                cells.add((DocumentCircleView) sheet.list.getChildAt(i));
            }
        }
        assertEquals(15, cells.size());
        cells.get(0).performClick();
        cells.get(4).performClick();
        // 800 ms passes the debounce, so the two picked emoji are sent in one theme with flags 2.
        settle(800);
        TLRPC.TL_messages_getFullChat req = new TLRPC.TL_messages_getFullChat();
        req.chat_id = 2001;
        TLRPC.TL_shareThemeEmojiBackdrop sent = (TLRPC.TL_shareThemeEmojiBackdrop)
                ((TLRPC.TL_messages_chatFull) StubServer.forAccount(0).handle(req)).full_chat.share_theme;
        assertEquals(2, sent.flags);
        assertEquals(2, sent.emojis.size());

        StickerGridView grid = sheet.stickerGrid;
        // The grid is given a size and set to its open state with full progress, so the touch
        // point maps onto the grid's cells.
        grid.layout(0, 0, 1080, 960);
        grid.gridState = 1;
        grid.gridProgress = 1f;
        grid.gridRect.set(0, grid.getTopOffset(), 1080, 960);
        // A touch 20 dp in from the left edge and 20 dp below the grid's top hits the first cell.
        // Action kind 1 drops that pick and leaves "c:6015".
        grid.touchX = org.telegram.messenger.AndroidUtilities.dp(20);
        grid.touchY = grid.gridRect.top + org.telegram.messenger.AndroidUtilities.dp(20);
        new GiftAction(grid, 1).run();
        assertEquals(1, grid.recentKeys.size());
        assertEquals("c:6015", grid.recentKeys.get(0));
    }

    // A public peer's card carries its own link: a channel's, and a user's active name from the usernames list.
    @Test
    public void publicPeersShowTheirOwnLink() throws Exception {
        open("chat_id", "2002");
        // The public link is filled in after the peer loads, so the check waits for the first
        // payload.
        testing.ServerReplies.await(() -> sheet.stickerGrid.firstPayloadView.payload != null);
        assertEquals("https://example.org/musicnews", sheet.stickerGrid.firstPayloadView.payload.text);
        open("user_id", "1003");
        testing.ServerReplies.await(() -> sheet.stickerGrid.firstPayloadView.payload != null);
        // A user with several names gets the link of the active one from the usernames list, and
        // the chat is not private.
        assertEquals("https://example.org/oleg_new", sheet.stickerGrid.firstPayloadView.payload.text);
        assertFalse(sheet.config.privateChat);
    }

    // The account's own free link stays off other peers' cards.
    @Test
    public void freeLinkOnlyOnOwnCard() {
        open("user_id", "1002");
        assertEquals(25, sheet.stickerGrid.feeStars);
        // User 1002 shows the fee, but state 0 and no free link.
        assertEquals(0, sheet.manager.noPaidState);
        assertNull(sheet.stickerGrid.freeLink);
    }

    // A gift chip makes the peer's saved gift the theme, sent by its saved id.
    @Test
    public void savedGiftChosenAsTheme() throws Exception {
        open("user_id", "1002");
        // Gift chips appear only after the peer's saved gifts load.
        testing.ServerReplies.await(() -> find(sheet.giftRow, "TeaCup-77") != null);
        find(sheet.giftRow, "TeaCup-77").performClick();
        assertEquals("TeaCup-77", sheet.stickerGrid.getThemeGift().title);
        settle(800);
        // The gift is sent by its saved id, which is the same "TeaCup-77" string as its title.
        assertEquals("TeaCup-77", ((TLRPC.TL_shareThemeGift) serverTheme(1002)).stargift.slug);
    }

    // A gift theme's pattern picture is loaded from the server and handed to the card (CallbackDispatcher 4).
    @Test
    public void giftPatternPictureIsShown() throws Exception {
        open("user_id", "1003");
        StickerGridView grid = sheet.stickerGrid;
        // The gift's pattern is read off the main thread, so the wait is for the loaded bitmap.
        testing.ServerReplies.await(() -> grid.selection != null && grid.selection.loadedBitmap != null);
        assertEquals("RoseVase-5", grid.getThemeGift().title);
        assertEquals(0xFFC2185B, grid.selection.loadedBitmap.getPixel(0, 0));
        // Leaving the gift theme drops the selection.
        grid.setBackdropIndex(StickerGridView.NO_BACKDROP_INDEX);
        assertNull(grid.selection);
    }

    // A theme left while its pattern picture is still being read keeps the new theme's card.
    @Test
    public void patternReadAfterLeavingTheGiftThemeIsDropped() throws Exception {
        open("user_id", "1003");
        StickerGridView grid = sheet.stickerGrid;
        testing.ServerReplies.await(() -> grid.selection != null && grid.selection.loadedBitmap != null);
        // Starts a fresh read of the pattern and leaves the gift theme at once, while that read is
        // still running.
        grid.loadThemeImage();
        grid.setBackdropIndex(StickerGridView.NO_BACKDROP_INDEX);
        // The real sleep lets the read finish. Settling then runs its main-thread delivery, which
        // must not bring the gift's selection back.
        Thread.sleep(300);
        settle(100);
        assertNull(grid.selection);
    }

    // A tap right of the grid's last column drops no pick of the next row.
    @Test
    public void tapRightOfTheGridDropsNothing() {
        open();
        StickerGridView grid = sheet.stickerGrid;
        grid.layout(0, 0, 1080, 960);
        grid.selectedItems.clear();
        // Seven picks, "c:0" to "c:6", are enough to run past the grid's last column onto a
        // following row.
        for (int i = 0; i < 7; i++) {
            grid.selectedItems.add("c:" + i);
        }
        grid.updateSelection();
        grid.gridState = 1;
        grid.gridProgress = 1f;
        grid.gridRect.set(0, grid.getTopOffset(), 1080, 960);
        // The touch is 4 dp left of the right edge, beyond the last column. It must drop none of
        // the seven picks.
        grid.touchX = 1080 - org.telegram.messenger.AndroidUtilities.dp(4);
        grid.touchY = grid.gridRect.top + org.telegram.messenger.AndroidUtilities.dp(20);
        new GiftAction(grid, 1).run();
        assertEquals(7, grid.selectedItems.size());
    }

    // The profile's QR action opens the peer's share sheet.
    @Test
    public void profileOpensShareSheet() {
        Intent intent = new Intent().putExtra("screen", "ProfileActivity").putExtra("user_id", 1002L);
        testing.ServerReplies.launch(intent);
        settle(300);
        // Finds the first view whose text contains "QR" in the profile window and taps it.
        find(LaunchActivity.getLastFragment().getParentActivity().getWindow().getDecorView(), "QR").performClick();
        assertEquals(1002, ((TabIndicatorState) LaunchActivity.getLastFragment()).config.peerId);
    }

    // Motion effect: the first reading is the baseline, later ones move the preview.
    @Test
    public void tiltReadingsFeedTheParallax() {
        Context context = AppContextHolder.applicationContext;
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // The sensor is added before the sheet opens, so the sheet finds it and registers for its
        // readings.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GAME_ROTATION_VECTOR));
        open();
        Sensor sensor = sensors.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{0.1f, 0.2f, 0f}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{0.3f, 0.5f, 0f}).build());
        StickerGridView grid = sheet.stickerGrid;
        assertTrue(grid.hasInitialSensor);
        // The first reading is stored as the baseline (x = 0.1). The second sets the current value
        // (y = 0.5).
        assertEquals(0.1f, grid.initialSensorX, 0f);
        assertEquals(0.5f, grid.sensorY, 0f);
    }
}
