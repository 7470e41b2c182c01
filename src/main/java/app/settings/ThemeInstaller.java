package app.settings;

import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.ActionBar.Theme;

/**
 * Switches between the VRG black-and-white (night) theme and the light (day) theme through Theme
 * and tells open screens to redraw. Returns true once the theme is applied.
 */
public final class ThemeInstaller {

    public static boolean applyDarkTheme() {
        return apply("Night");
    }

    public static boolean applyLightTheme() {
        return apply("Day");
    }

    private static boolean apply(String theme) {
        Theme.applyTheme(Theme.getTheme(theme));
        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.m4);
        return true;
    }
}
