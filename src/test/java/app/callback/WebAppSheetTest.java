/*
 * Opens the web app sheet through openApp, which each test calls first and which stores the
 * launched activity for answer. The tests click the sheet's controls found by text and read back
 * all visible text in its window with texts. The flows covered are reload, permission answers,
 * saving a note to the bot's key-value storage, and minimising the sheet to a strip tab and
 * restoring it. Permission answers are fed by hand through answer, with the request code and
 * permissions taken from the shadow activity's last request.
 */
package app.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.telegram.ui.ActionBar.m3_2;
import org.telegram.ui.ActionBar.n3_2;
import org.telegram.ui.ActionBar.r3_2;
import org.telegram.ui.ActionBar.u3_2;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.web.t0_2;

/** The bot web app sheet opened from the bot's chat (user 1006). */
@RunWith(RobolectricTestRunner.class)
public class WebAppSheetTest {

    /**
     * Set by openApp and used by answer to deliver permission results.
     */
    private LaunchActivity activity;

    private WebAppSheet openApp() throws Exception {
        Intent intent = new Intent().putExtra("screen", "ChatActivity").putExtra("user_id", 1006L);
        activity = testing.ServerReplies.launch(intent);
        ChatActivity chat = (ChatActivity) LaunchActivity.getLastFragment();
        java.util.ArrayList<View> shown = new java.util.ArrayList<>();
        // "Open app" shows once the server has said the user is a bot
        for (int i = 0; i < 300 && shown.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            chat.fragmentView.getRootView().findViewsWithText(shown, "Open app", View.FIND_VIEWS_WITH_TEXT);
        }
        View open = find(chat.fragmentView.getRootView(), "Open app");
        assertTrue(open.isShown());
        open.performClick();
        // The click shows the sheet as a dialog, so the newest dialog is the sheet.
        return (WebAppSheet) ShadowDialog.getLatestDialog();
    }

    /** The system's answer to the last permission request: the pending request ends, the activity hears the results. */
    private void answer(int requestCode, String[] permissions, int[] results) throws Exception {
        // Clears Activity's private pending-request flag by reflection, so that a permission
        // request made after this answer is handled as a new request.
        java.lang.reflect.Field pending = android.app.Activity.class.getDeclaredField("mHasCurrentPermissionsRequest");
        pending.setAccessible(true);
        pending.setBoolean(activity, false);
        activity.onRequestPermissionsResult(requestCode, permissions, results);
    }

    private static View find(View root, String text) {
        java.util.ArrayList<View> out = new java.util.ArrayList<>();
        root.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        // Returns the first match only. FIND_VIEWS_WITH_TEXT matches views whose text contains the
        // string, ignoring case.
        return out.get(0);
    }

    private static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    /**
     * Skips any view that is not VISIBLE along with its whole subtree, so hidden text never enters
     * the joined string. Each text ends with a newline.
     */
    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) v).getText()).append('\n');
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void reloadRestartsProgressAndBindsTheBot() throws Exception {
        WebAppSheet sheet = openApp();
        t0_2 web = (t0_2) sheet.webViewContainer.getWebView();
        // Feeds 60% progress straight to the chrome client, as a page load would.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 60);
        assertTrue(texts(sheet.getWindow().getDecorView()).contains("Loading 60%"));
        find(sheet.getWindow().getDecorView(), "Reload").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The load count reaches 2 after one reload. The minimise test sees 1 with no reload.
        assertEquals(2, web.reloads);
        // On reload the web view's alpha must drop to 0 while the progress label goes back to 0%.
        assertEquals(0f, web.getAlpha(), 0f);
        assertEquals(1006, sheet.webViewContainer.getBotUser().id);
        assertTrue(texts(sheet.getWindow().getDecorView()).contains("Loading 0%\nPage of Helper, loads: 2\n"));
    }

    @Test
    public void permissionAnswersReachThePageAndTheState() throws Exception {
        WebAppSheet sheet = openApp();
        ShadowActivity shadow = shadowOf(activity);
        find(sheet.getWindow().getDecorView(), "Location").performClick();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // A single -1, the denied value, answers the location request.
        answer(request.requestCode, request.requestedPermissions, new int[]{-1});
        // Type 0: the page hears the denial, the state counts as answered.
        assertTrue(sheet.locationPermission.resolved);
        find(sheet.getWindow().getDecorView(), "Camera").performClick();
        request = shadow.getLastRequestedPermission();
        // The camera click must request the Android CAMERA permission first in its list.
        assertEquals(android.Manifest.permission.CAMERA, request.requestedPermissions[0]);
        answer(request.requestCode, request.requestedPermissions, new int[]{0});
        assertTrue(sheet.cameraPermission.granted);
        assertTrue(texts(sheet.getWindow().getDecorView()).contains("Location: denied, camera: allowed"));
    }

    @Test
    public void saveWritesTheNoteToTheBotsStorage() throws Exception {
        WebAppSheet sheet = openApp();
        sheet.noteField.setText("bring tea");
        find(sheet.getWindow().getDecorView(), "Save").performClick();
        assertEquals("bring tea", new KeyValueStorage("webapp_storage_1006").getValue("note"));
        assertTrue(texts(sheet.getWindow().getDecorView()).contains("Stored note: bring tea"));
    }

    @Test
    public void minimisedSheetComesBackFromTheChatWithItsSensors() throws Exception {
        // Adds a game rotation vector sensor before the app opens, so the Motion button has a
        // sensor to start.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager.class))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_GAME_ROTATION_VECTOR));
        WebAppSheet sheet = openApp();
        t0_2 web = (t0_2) sheet.webViewContainer.getWebView();
        find(sheet.getWindow().getDecorView(), "Motion").performClick();
        sheet.noteField.setText("draft");
        find(sheet.getWindow().getDecorView(), "Minimise").performClick();
        // Minimising leaves one entry in n3_2's sheets list, with m set and K paused.
        m3_2 state = n3_2.getInstance().sheets.get(0);
        assertNotNull(state.m);
        assertTrue(state.K.paused);
        r3_2 strip = (r3_2) n3_2.getInstance().w;
        u3_2 tab = (u3_2) find(strip, "Helper (minimised)");
        assertTrue(tab.isShown());
        tab.performClick();
        // The restored sheet is a new dialog but must reuse the same web view, resume K and keep
        // the typed draft.
        WebAppSheet restored = (WebAppSheet) ShadowDialog.getLatestDialog();
        assertTrue(restored != sheet && restored.isShowing());
        assertTrue(n3_2.getInstance().sheets.isEmpty());
        assertEquals(View.GONE, strip.getVisibility());
        assertEquals(web, restored.webViewContainer.getWebView());
        assertFalse(state.K.paused);
        assertTrue(texts(restored.getWindow().getDecorView()).contains("draft\n"));
        // The page reports one load and the restore, so restoring does not reload the page, and
        // motion stays on.
        assertTrue(texts(restored.getWindow().getDecorView()).contains("Page of Helper, loads: 1, restored, motion on: setState(false, {})"));
        assertTrue(restored.bottomButtons.buttons[0].contentView.isShown());
    }
}
