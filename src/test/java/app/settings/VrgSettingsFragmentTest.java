/*
 * Starts the app, checks that it opens on the VRG settings hub, and opens two of the hub's rows
 * with a text-based click helper. After each click it checks which fragment is on top, and it
 * checks that back returns to the hub.
 */
package app.settings;

import static testing.Views.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.playback.MusicFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class VrgSettingsFragmentTest {

    /**
     * Searches only the topmost child of the main container, which is the visible screen, for a
     * view showing the text. A null result fails with the text as the message.
     */
    private static void click(LaunchActivity activity, String text) {
        View view = find(activity.mainContainer.getChildAt(activity.mainContainer.getChildCount() - 1), text);
        assertNotNull(text, view);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        // Drains queued main-thread work so any screen change the click caused has run before the
        // caller checks the top fragment.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsTheHubAndItsRowsOpenTheirScreens() {
        LaunchActivity activity = testing.ServerReplies.launch(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LaunchActivity.getLastFragment() instanceof VrgSettingsFragment);
        assertEquals("VRG", LaunchActivity.getLastFragment().actionBar.getTitle().toString());

        click(activity, "Призрак");
        assertTrue(LaunchActivity.getLastFragment() instanceof SettingsSectionFragment);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LaunchActivity.getLastFragment() instanceof VrgSettingsFragment);

        click(activity, "VRG Music");
        assertTrue(LaunchActivity.getLastFragment() instanceof MusicFragment);
    }
}
