package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.AppContextHolder;
import org.telegram.ui.ActionBar.BaseFragment;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void startShowsFirstFragmentUnderItsActionBar() {
        LaunchActivity activity = testing.ServerReplies.launch(new android.content.Intent().putExtra("screen", "app.scroll.TabIndicatorState"));
        assertNotNull(AppContextHolder.appContext);
        assertEquals(activity, LaunchActivity.instance);
        BaseFragment first = LaunchActivity.getLastFragment();
        assertNotNull(first);
        assertTrue(first.actionBar.isShown());
        assertEquals(View.VISIBLE, activity.mainContainer.getVisibility());
        // it opened once the account was signed in (the sheet is the account's own) and its chats were loaded
        assertEquals(1001L, ((app.scroll.TabIndicatorState) first).config.peerId);
        assertEquals("Music news", first.getMessagesController().getChat(2002L).title);
    }

    /** The start waits for the account's own user: asked while the server answers an error, it is asked again. */
    @Test
    public void ownUserIsAskedAgainAfterAnError() throws Exception {
        // the server of account 3 knows no own user (USER_ID_INVALID); the next server of that account does
        System.setProperty("app.account", "0");
        org.telegram.messenger.UserConfig config;
        try {
            config = org.telegram.messenger.UserConfig.getInstance(3);
        } finally {
            System.clearProperty("app.account");
        }
        java.lang.reflect.Field servers = server.StubServer.class.getDeclaredField("servers");
        servers.setAccessible(true);
        ((java.util.Map<?, ?>) servers.get(null)).remove(3);
        boolean[] signedIn = {false};
        config.whenSignedIn(() -> signedIn[0] = true);
        for (int i = 0; i < 30 && !signedIn[0]; i++) {
            Thread.sleep(20);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertTrue(signedIn[0]);
    }

    /** A launch intent naming no screen of the app leaves the settings hub open instead of crashing the start. */
    @Test
    public void unknownScreenKeepsTheHub() {
        LaunchActivity activity = testing.ServerReplies.launch(new android.content.Intent().putExtra("screen", "NoSuchScreen"));
        assertEquals(1, activity.fragmentsStack.size());
        assertTrue(LaunchActivity.getLastFragment() instanceof app.settings.VrgSettingsFragment);
    }

    /** A class that is no screen, named as the first screen, is neither set up nor made; the hub stays. */
    @Test
    public void classThatIsNoScreenIsNotMade() {
        LaunchActivity activity = testing.ServerReplies.launch(new android.content.Intent().putExtra("screen", NotAScreen.class.getName()));
        assertEquals(1, activity.fragmentsStack.size());
        assertEquals(0, notAScreenMade);
    }

    static int notAScreenMade;

    public static class NotAScreen {
        static {
            notAScreenMade++;
        }

        public NotAScreen() {
            notAScreenMade++;
        }
    }
}
