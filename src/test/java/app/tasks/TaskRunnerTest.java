/*
 * Runs TaskRunner with several numeric kinds and checks each visible effect: theme switching,
 * passcode locking, push registration, the action bar shadow setting, and the exceptions thrown
 * for two credential errors. Each test builds a fresh TaskRunner with its kind and calls run()
 * directly. When the effect arrives later, the test then idles the main looper or polls shared
 * state.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.LaunchActivity;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void dayNightSwitchAppliesTheSavedOppositeTheme() {
        // Saves Day and Night as the last day and dark themes, so the switch has a stored opposite
        // to pick in each direction.
        context().getSharedPreferences("themeconfig", 0).edit()
                .putString("lastDayTheme", "Day").putString("lastDarkTheme", "Night").apply();
        Theme.applyTheme(Theme.getTheme("Day"));
        new TaskRunner(16).run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("Night", Theme.activeTheme.name);
        assertTrue(Theme.isDark());
        // A second run with the same kind must switch back to Day, so kind 16 toggles the theme
        // rather than always choosing the dark one.
        new TaskRunner(16).run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("Day", Theme.activeTheme.name);
    }

    @Test
    public void appStartLocksWhenAPasscodeIsSet() throws Exception {
        // the app's own start (run once the account is signed in) finishes first
        for (int i = 0; i < 300 && !UserConfig.getInstance(UserConfig.selectedAccount).isClientActivated(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Waits up to five seconds for a runnable posted to the global queue, giving work queued
        // there earlier a chance to run before the lock is set below.
        java.util.concurrent.CountDownLatch started = new java.util.concurrent.CountDownLatch(1);
        org.telegram.messenger.Utilities.globalQueue.postRunnable(started::countDown);
        started.await(5, java.util.concurrent.TimeUnit.SECONDS);
        // The lock is then checked in two places: the in-memory SharedConfig flag and the saved
        // appLocked preference.
        context().getSharedPreferences("mainconfig", 0).edit().putString("passcodeHash1", "5f2b").apply();
        new TaskRunner(22).run();
        assertTrue(SharedConfig.appLocked);
        assertTrue(context().getSharedPreferences("mainconfig", 0).getBoolean("appLocked", false));
    }

    @Test
    public void withoutPlayServicesTheMarkerIsRegistered() throws Exception {
        // A current user is set on account 0 because the registration is read back from that
        // account's stub server.
        TLRPC.User self = new TLRPC.TL_user();
        self.id = 1001;
        UserConfig.getInstance(0).setCurrentUser(self);
        new TaskRunner(26).run();
        StubServer server = StubServer.forAccount(0);
        // The token reaches the stub server later, so the test polls for up to about three seconds
        // before comparing the token and its type.
        for (int i = 0; i < 300 && server.pushToken == null; i++) {
            Thread.sleep(10);
        }
        assertEquals("__NO_GOOGLE_PLAY_SERVICES__", server.pushToken);
        assertEquals(2, server.pushTokenType);
    }

    @Test
    public void actionBarShadowToggleIsSavedAndApplied() {
        LaunchActivity activity = testing.ServerReplies.launch(null);
        boolean before = SharedConfig.drawActionBarShadow;
        new TaskRunner(15).run();
        // The saved value must be the opposite of the flag read before the run. The default passed
        // is that old value, so a missing key fails the check.
        assertEquals(!before, context().getSharedPreferences("mainconfig", 0).getBoolean("drawActionBarShadow", before));
        float elevation = LaunchActivity.getLastFragment().actionBar.getElevation();
        // Positive elevation on the top fragment's action bar is taken to mean the shadow is
        // drawn, and zero means it is not.
        assertEquals(!before, elevation > 0);
    }

    @Test
    public void credentialErrorsThrowTheirOwnException() {
        // Each kind must throw its own exception type, and fail() is reached only if run() returns
        // normally.
        try {
            new TaskRunner(8).run();
            fail();
        } catch (w0.d e) {
            assertEquals("No provider data returned.", e.getMessage());
        }
        try {
            new TaskRunner(12).run();
            fail();
        } catch (w0.b_2 e) {
            assertEquals(5, e.type);
        }
    }
}
