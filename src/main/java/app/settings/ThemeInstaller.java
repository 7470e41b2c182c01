package app.settings;

import org.telegram.messenger.NotificationCenter;

/**
 * Switches between the VRG black-and-white theme and the light theme: stores the choice under
 * "vrg_theme" and tells open screens to redraw. Returns true once the choice is saved.
 */
public final class ThemeInstaller {

    public static boolean applyDarkTheme() {
        return apply("dark");
    }

    public static boolean applyLightTheme() {
        return apply("light");
    }

    private static boolean apply(String theme) {
        VrgSettings.getPrefs().edit().putString("vrg_theme", theme).apply();
        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.m4);
        return true;
    }
}
