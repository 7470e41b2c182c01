/*
 * Runs ActionRunnable directly with three job numbers, each built from a job number, a target and
 * a boolean flag. Job 2 passes the flag to a player through a listener task. Job 12 is run on a gp
 * chooser under the night qualifier. Job 18 is run on a wl0 notice. Each test builds its target by
 * hand, calls run() and then checks the target's fields, the app theme or the top fragment.
 */
package app.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.d4_2;
import org.telegram.ui.Components.ep;
import org.telegram.ui.Components.fp;
import org.telegram.ui.Components.gp;
import org.telegram.ui.Components.wl0;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.PremiumPreviewFragment;

@RunWith(RobolectricTestRunner.class)
public class ActionRunnableTest {

    @Test
    public void playerSkipSilenceEventIsSentOnlyWhenTheValueChanges() {
        app.dispatch.PlayerCore player = new app.dispatch.PlayerCore();
        ArrayList<Object> events = new ArrayList<>();
        // Each listener call is stored as "id:value", so the expected list pins both the event id
        // and the flag that was sent.
        player.listeners.add((id, event) -> events.add(id + ":" + ((app.dispatch.FlagEvent) event).value));
        app.media.ListenerTask task = new app.media.ListenerTask(new app.dispatch.PlayerListener(player));
        // Runs the job with true, true, then false. Only two events are expected, so the repeated
        // true must send nothing.
        new ActionRunnable(2, task, true).run();
        new ActionRunnable(2, task, true).run();
        new ActionRunnable(2, task, false).run();
        assertEquals(java.util.Arrays.asList("23:true", "23:false"), events);
        // The player's own flag must end at the last value sent, false.
        assertFalse(player.flagEnabled);
    }

    @Test
    @Config(qualifiers = "night")
    public void themeChooserSwitchesItemsPreviewAndAppThemeToNight() {
        gp chooser = new gp();
        chooser.r1 = new ep();
        // Two items are added so the test can check that job 12 sets c to 1 on each item while r1
        // is refreshed only once.
        chooser.r1.d.add(new fp());
        chooser.r1.d.add(new fp());
        chooser.G1 = new gp.ThemeHolder();
        chooser.G1.a = new d4_2();
        chooser.G1.a.a = true; // the "no theme" entry: the preview gets no theme
        chooser.s1.g = new org.telegram.tgnet.TLRPC.WallPaper() { };
        chooser.s1.theme = new d4_2();
        new ActionRunnable(12, chooser, true).run();
        assertEquals(1, chooser.r1.d.get(0).c);
        assertEquals(1, chooser.r1.d.get(1).c);
        assertEquals(1, chooser.r1.refreshes);
        // With the entry marked above, the preview theme on s1 must end up null while the
        // wallpaper g becomes the shown wallpaper.
        assertNull(chooser.s1.theme);
        assertSame(chooser.s1.g, chooser.s1.shownWallpaper);
        assertTrue(chooser.s1.night && chooser.J1 && chooser.d2);
        assertEquals("Night", Theme.activeTheme.name);
        // While the chooser closes nothing changes.
        chooser.J = true;
        new ActionRunnable(12, chooser, false).run();
        assertEquals(1, chooser.r1.d.get(0).c);
        // Puts the app theme back to Theme.I so the night theme applied by the job does not carry
        // into later tests.
        Theme.applyTheme(Theme.I);
    }

    @Test
    public void speedLimitNoticeOpensPremiumPreviewForTheDirection() {
        // Launches the app with no intent, which gives a real fragment stack for the notice to
        // push onto.
        LaunchActivity activity = testing.ServerReplies.launch(null);
        wl0 notice = new wl0();
        notice.H = activity.getLastFragment();
        // Job 18 is expected to push a PremiumPreviewFragment on top of the stack, with
        // "upload_speed" as its source.
        new ActionRunnable(18, notice, true).run();
        BaseFragment top = activity.getLastFragment();
        assertTrue(top instanceof PremiumPreviewFragment);
        assertEquals("upload_speed", ((PremiumPreviewFragment) top).source);
    }
}
