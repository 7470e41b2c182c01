package app.settings;

import static app.settings.SettingsJobsTest.click;
import static app.settings.SettingsJobsTest.idle;
import static app.settings.SettingsJobsTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.FileManager;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.LaunchActivity;

/** Settings that act where the program shows their thing: themes, cache, chats list, profiles. */
@RunWith(RobolectricTestRunner.class)
public class SettingsEffectsTest {
    private LaunchActivity activity;

    @Before
    public void start() {
        VrgSettings.prefs = null;
        activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        idle();
    }

    @After
    public void lightAgain() {
        Theme.applyTheme(Theme.I);
    }

    static boolean find(String text) {
        try {
            return top(TextView.class, text) != null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void vrgThemeRecoloursTheOpenSection() throws Exception {
        activity.presentFragment(new SettingsSectionFragment(3));
        idle();
        click("Чёрно-белая тема VRG");
        assertTrue(Theme.isDark());
        assertEquals(Theme.x0(null, Theme.G6, false), top(TextView.class, "Светлая тема").getCurrentTextColor());
        assertEquals(0xffffffff, Theme.x0(null, Theme.G6, false));
    }

    @Test
    public void clearCacheShowsTheFreedBytes() throws Exception {
        Files.write(new File(FileManager.j(4), "a.bin").toPath(), new byte[3 * 1024]);
        activity.presentFragment(new SettingsSectionFragment(2));
        idle();
        click("Очистить кэш");
        ((org.telegram.ui.ActionBar.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(-1).performClick();
        testing.ServerReplies.await(() -> find("Кэш очищен: 3 КБ"));
    }
}
