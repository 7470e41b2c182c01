/*
 * Robolectric tests, drawn with native graphics, for the share sheet screen TabIndicatorState
 * opened for user 1002. Before each test the static registries of the stub server and two app
 * classes are emptied and the app is launched fresh. settle then moves the main looper's clock
 * forward in steps while the test thread sleeps, so both background threads and main-thread posts
 * make progress. Some tests run UiCallbackTask directly with a mode number and a target. The
 * others click the sheet's labels, and saveCard is the shared path from the save button to the
 * ACTION_SEND intent offered to other apps.
 */
package app.scroll;

import static testing.Views.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileManager;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.yn0;

import app.playback.UiCallbackTask;
import server.StubServer;

/** The share sheet's jobs that run through UiCallbackTask (modes 8, 14-16, 15, 17); real drawing, so a saved card can be read back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareSheetTasksTest {
    private TabIndicatorState sheet;

    @Before
    public void open() throws Exception {
        // The three maps are static (read with get(null)) and outlive a test, so they are emptied
        // before launching; StubServer keeps its map in "servers", the other two in "instances".
        for (Class<?> c : new Class<?>[]{StubServer.class, MessagesController.class, org.telegram.messenger.PrivacyStore.class}) {
            java.lang.reflect.Field f = c.getDeclaredField(c == StubServer.class ? "servers" : "instances");
            f.setAccessible(true);
            ((Map<?, ?>) f.get(null)).clear();
        }
        testing.ServerReplies.launch(new Intent().putExtra("screen", "app.scroll.TabIndicatorState").putExtra("user_id", 1002L));
        // The launch puts the TabIndicatorState named in the "screen" extra on top, so the last
        // fragment is that sheet.
        sheet = (TabIndicatorState) LaunchActivity.getLastFragment();
        settle(300);
    }

    /**
     * Rounds run for t = 0, 50, … up to ms, so settle(300) makes 7 rounds and moves the clock 350
     * ms, and settle(50) makes 2 rounds and 100 ms. Each round first sleeps 10 ms of real time so
     * other threads can post; an interrupt is ignored and the round still counts.
     */
    private static void settle(long ms) {
        for (long t = 0; t <= ms; t += 50) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void arrivedEmojiFileRedrawsTheList() throws Exception {
        // Any document of the grid serves. Its file is created on disk before the load is started,
        // folders first, since createNewFile needs the parent.
        TLRPC.Document doc = sheet.stickerGrid.documents.values().iterator().next();
        File file = FileManager.getFile(doc);
        file.getParentFile().mkdirs();
        file.createNewFile();
        // Clearing the flag first means the assertion after settle sees only an invalidate that
        // came from the load.
        shadowOf(sheet.list).clearWasInvalidated();
        FileManager.forAccount(0).loadFile(doc, null, 1, 2);
        settle(100);
        assertTrue(shadowOf(sheet.list).wasInvalidated());
        // no document: nothing to redraw
        shadowOf(sheet.list).clearWasInvalidated();
        // Mode 8 with a null third argument must leave the list alone.
        new UiCallbackTask(8, sheet.list, null).run();
        assertFalse(shadowOf(sheet.list).wasInvalidated());
    }

    /** Saves the card through «Сохранить QR» and returns the share of the picture offered to other apps. */
    private Intent saveCard() throws Exception {
        // The click is made only once the grid's first payload view has a payload.
        testing.ServerReplies.await(() -> sheet.stickerGrid.firstPayloadView.payload != null);
        find(sheet.getFragmentView(), "Сохранить QR").performClick();
        Intent chooser = null;
        // getNextStartedActivity hands back and removes the oldest started intent, or gives null.
        // Up to 100 rounds of settle(50) give the save up to 10 s of looper time.
        for (int i = 0; i < 100 && chooser == null; i++) {
            settle(50);
            chooser = shadowOf(sheet.getParentActivity()).getNextStartedActivity();
        }
        assertNotNull(chooser);
        // A chooser carries the real intent in EXTRA_INTENT; the caller gets that inner
        // ACTION_SEND.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    @Test
    public void savedCardCarriesTheLinksQrCode() throws Exception {
        android.net.Uri shared = saveCard().getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(shared.getLastPathSegment().startsWith("qr_code_") && new File(AndroidUtilities.E0(), shared.getLastPathSegment()).exists());
        android.graphics.Bitmap card;
        // The card is read back through the content resolver, as a receiving app would, and its
        // ARGB pixels go to ZXing. decode throws if it finds no QR code, which fails the test.
        try (java.io.InputStream in = sheet.getParentActivity().getContentResolver().openInputStream(shared)) {
            card = android.graphics.BitmapFactory.decodeStream(in);
        }
        int[] pixels = new int[card.getWidth() * card.getHeight()];
        card.getPixels(pixels, 0, card.getWidth(), 0, 0, card.getWidth(), card.getHeight());
        String text = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(card.getWidth(), card.getHeight(), pixels)))).getText();
        assertEquals("https://example.org/maria_iv", text);
        // Width and height are joined into one string so a mismatch reports both; the card must
        // have the grid view's exact size.
        assertEquals(sheet.stickerGrid.getWidth() + "x" + sheet.stickerGrid.getHeight(), card.getWidth() + "x" + card.getHeight());
    }

    // a file:// address leaving the app throws on Android 7 and later (targetSdk 34): the receiver gets a content:// one it may read
    @Test
    public void savedCardIsSharedAsAContentUriTheReceiverMayRead() throws Exception {
        Intent send = saveCard();
        android.net.Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Besides the content scheme, the intent must carry the read grant, and the stream must
        // open and decode to a bitmap.
        assertEquals("content", shared.getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (java.io.InputStream in = sheet.getParentActivity().getContentResolver().openInputStream(shared)) {
            assertNotNull(android.graphics.BitmapFactory.decodeStream(in));
        }
    }

    @Test
    public void pickedCardIsScannedAndItsLinkOpened() throws Exception {
        android.net.Uri card = saveCard().getParcelableExtra(Intent.EXTRA_STREAM);
        find(sheet.getFragmentView(), "Сканировать").performClick();
        // The scan label opens a yn0 fragment, whose request code must be 17.
        yn0 camera = (yn0) LaunchActivity.getLastFragment();
        assertEquals(17, camera.W.requestCode.code);
        find(camera.getFragmentView(), "Галерея").performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(sheet.getParentActivity()).getNextStartedActivityForResult();
        // The gallery pick is answered with RESULT_OK and the saved card's content address as
        // data, so the scan reads a real QR card. The test then waits for a ProfileActivity whose
        // a() gives 1002, the user_id the sheet was opened with.
        shadowOf(sheet.getParentActivity()).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(card));
        testing.ServerReplies.await(() -> LaunchActivity.getLastFragment() instanceof org.telegram.ui.ProfileActivity);
        assertEquals(1002L, ((org.telegram.ui.ProfileActivity) LaunchActivity.getLastFragment()).a());
    }

    @Test
    public void scannedPlainTextWithNoViewerKeepsTheSheet() {
        // With checkActivities(true), Robolectric throws ActivityNotFoundException for an intent
        // that nothing resolves, instead of just recording it. The sheet must still be on top
        // after the plain text is handed over.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true);
        new ActionCallback(sheet, 0).a("Hello world");
        assertSame(sheet, LaunchActivity.getLastFragment());
    }

    @Test
    public void linkChangeCutShortKeepsTheOldestOutgoingLink() {
        StickerGridView grid = sheet.stickerGrid;
        TextPayload a = new TextPayload("https://example.org/a");
        TextPayload b = new TextPayload("https://example.org/b");
        TextPayload c = new TextPayload("https://example.org/c");
        // current is emptied so the first mode-17 run starts from no link; after it, current holds
        // a with progress already at 1.
        grid.t0.current = null;
        new UiCallbackTask(17, grid, a).run();
        assertSame(a, grid.t0.current);
        assertEquals(1f, grid.t0.progress, 0f);
        // No looper time passes between these runs. b leaves no trace, previous stays a, current
        // becomes c, and cellFlags keeps a.size squared entries.
        new UiCallbackTask(17, grid, b).run();
        new UiCallbackTask(17, grid, c).run();
        assertSame(a, grid.t0.previous);
        assertSame(c, grid.t0.current);
        assertEquals(a.size * a.size, grid.t0.cellFlags.length);
    }
}
