/*
 * Robolectric tests that change a setting and then look for its effect on a screen: theme colours,
 * the cache dialog, chat list order and title, the side menu, profile texts, fonts and name
 * badges. Each test relaunches the app with VrgSettings.prefs nulled, so preferences are read for
 * the new application, and lightAgain resets the theme and wipes the preferences afterwards.
 * Screen lookups and clicks reuse SettingsJobsTest's helpers, which search the topmost window.
 * chats() presents the chat list and waits for the stub server's dialogs.
 */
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
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.FileManager;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.DialogsFragment;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ProfileActivity;

/** Settings that act where the program shows their thing: themes, cache, chats list, profiles. */
@RunWith(RobolectricTestRunner.class)
public class SettingsEffectsTest {
    private LaunchActivity activity;

    /**
     * With the font flag and typeface reset once for the class, appFontGettersHandOutTheLoadedFont
     * can pass only if this class's own app launches load the font again.
     */
    @org.junit.BeforeClass
    public static void noFontYet() {
        FontLoader.loaded = false;                             // an earlier test class may have loaded it
        FontLoader.mediumTypeface = null;
    }

    @Before
    public void start() {
        VrgSettings.prefs = null;
        activity = testing.ServerReplies.launch(null);
        idle();
    }

    @After
    public void lightAgain() {
        Theme.applyTheme(Theme.I);
        // commit writes synchronously, so the cleared preferences are stored before the next test
        // relaunches and rereads them.
        VrgSettings.getPrefs().edit().clear().commit();
        VrgSettings.prefs = null;
    }

    private DialogsFragment chats() throws Exception {
        DialogsFragment f = new DialogsFragment(null);
        activity.presentFragment(f);
        // Returning only once dialogOrder has entries means callers see the list already filled
        // from the stub server.
        testing.ServerReplies.await(() -> !f.getMessagesController().dialogOrder.isEmpty());
        return f;
    }

    /**
     * top declares a checked exception; find turns it into an IllegalStateException so it can be
     * called inside the await lambdas.
     */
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
        // The label's colour must match the colour x0 reports for the new theme, and that colour
        // must be opaque white, so a view that kept its old colour fails.
        assertEquals(Theme.x0(null, Theme.G6, false), top(TextView.class, "Светлая тема").getCurrentTextColor());
        assertEquals(0xffffffff, Theme.x0(null, Theme.G6, false));
    }

    @Test
    public void clearCacheShowsTheFreedBytes() throws Exception {
        // 3 * 1024 = 3072 bytes make the freed amount read "3 КБ". getButton(-1) is the positive
        // button, as DialogInterface.BUTTON_POSITIVE is -1.
        Files.write(new File(FileManager.j(4), "a.bin").toPath(), new byte[3 * 1024]);
        activity.presentFragment(new SettingsSectionFragment(2));
        idle();
        click("Очистить кэш");
        ((org.telegram.ui.ActionBar.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(-1).performClick();
        testing.ServerReplies.await(() -> find("Кэш очищен: 3 КБ"));
    }

    @Test
    public void locallyPinnedChatsLeadTheChatsList() throws Exception {
        VrgSettings.getPrefs().edit().putString("local_pins", "1002,1003").commit();
        // With "1002,1003" stored, 1003 must lead and 1002 follow, so the later id in the string
        // sits higher in the list.
        DialogsFragment f = chats();
        assertEquals(1003L, f.dialogs.get(0).id);
        assertEquals(1002L, f.dialogs.get(1).id);
    }

    @Test
    public void chatsListTitleIsTheChosenOne() throws Exception {
        VrgSettings.getPrefs().edit().putString("title_mode", "custom").putString("title_custom_text", "Мой VRG").commit();
        DialogsFragment f = chats();
        assertEquals("Мой VRG", f.getActionBar().getTitle().toString());
    }

    @Test
    public void sideMenuShowsTheSwitchedOnItemsAndOpensTheirScreens() throws Exception {
        // The menu flags are stored before chats() so the menu is built from them; the wallet item
        // must be hidden and the contacts item shown.
        VrgSettings.getPrefs().edit().putBoolean("menu_wallet", false).putBoolean("menu_contacts", true).commit();
        chats();
        click("☰");
        assertEquals(android.view.View.GONE, top(TextView.class, "Кошелёк").getVisibility());
        assertEquals(android.view.View.VISIBLE, top(TextView.class, "Контакты").getVisibility());
        click("Мой профиль");
        assertTrue(LaunchActivity.getLastFragment() instanceof ProfileActivity);
    }

    @Test
    public void ownProfileShowsTheFakeValuesAndTheIdWithItsDate() throws Exception {
        VrgSettings.getPrefs().edit().putString("fake_profile_username", "@ghost").commit();
        long self = org.telegram.messenger.UserConfig.getInstance(0).getClientUserId();
        android.os.Bundle args = new android.os.Bundle();
        args.putLong("user_id", self);
        activity.presentFragment(new ProfileActivity(args));
        idle();
        assertNotNull(top(TextView.class, "@ghost"));
        // The id line joins the user id and formatMilestoneDate of that same id with " · ".
        assertNotNull(top(TextView.class, "ID: " + self + " · " + VrgSettings.formatMilestoneDate(self)));
    }

    @Test
    public void appFontGettersHandOutTheLoadedFont() {
        assertNotNull(FontLoader.mediumTypeface);
        assertTrue(org.telegram.messenger.AndroidUtilities.getBoldTypeface() == FontLoader.mediumTypeface);
    }

    @Test
    public void namesCarryTheBadgesTheBadgeServerHands() throws Exception {
        BadgeUtils.badgeCache.clear();
        BadgeUtils.fetchTimes.clear();
        // These static caches and flags outlive an app, so they are reset before this test's chat
        // list asks for badges.
        BadgeUtils.flushScheduled = BadgeUtils.requestInFlight = false;       // of an earlier test's app
        chats();
        // 300 ms of looper time are run first for anything the list scheduled. The wait then needs
        // a name carrying exactly one BadgeSpan, and the cache entry for 1003 must be of type
        // "supporter".
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        testing.ServerReplies.await(() -> {
            CharSequence name = SettingsJobsTest.find(activity.getWindow().getDecorView(), TextView.class, "Oleg").getText();
            return name instanceof android.text.Spanned && ((android.text.Spanned) name).getSpans(0, name.length(), BadgeSpan.class).length == 1;
        });
        assertEquals("supporter", BadgeUtils.badgeCache.get(1003L).type);
    }

    @Test
    public void ownProfileListsTheFakeNftGifts() throws Exception {
        VrgSettings.getPrefs().edit().putString("fake_profile_gifts", "https://t.me/nft/RoseVase-5").commit();
        android.os.Bundle args = new android.os.Bundle();
        args.putLong("user_id", org.telegram.messenger.UserConfig.getInstance(0).getClientUserId());
        app.ui.emoji.UserProfileFragment profile = new app.ui.emoji.UserProfileFragment(null, args, false);
        activity.presentFragment(profile);
        // Only the last part of the stored gift link has to appear as text on the profile.
        testing.ServerReplies.await(() -> find("RoseVase-5"));
    }
}
