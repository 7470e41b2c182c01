package org.telegram.messenger;

import android.content.SharedPreferences;

/** App-wide settings kept in the main preferences. */
public class SharedConfig {

    /** Corner radius of message bubbles, in dp. */
    public static int bubbleRadius;
    /** Message text size, in sp. */
    public static int fontSize;
    public static boolean fontSizeIsDefault;
    /** Whether the largest of the offered text sizes is chosen. */
    public static boolean largeFont;

    static {
        SharedPreferences prefs = MessagesController.getGlobalMainSettings();
        bubbleRadius = prefs.getInt("bubbleRadius", 17);
        fontSizeIsDefault = !prefs.contains("fons_size");
        fontSize = prefs.getInt("fons_size", 16);
        largeFont = prefs.getBoolean("large_font", false);
    }

    public static void J(boolean value) {
        largeFont = value;
        MessagesController.getGlobalMainSettings().edit().putBoolean("large_font", value).apply();
    }
}
