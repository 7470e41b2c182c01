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

    /** Whether action bars cast a shadow. */
    public static boolean drawActionBarShadow = true;
    /** The archive row is hidden from the chats list. */
    public static boolean archiveHidden;
    public static boolean largeDialogCells;
    /** Hash of the local passcode, empty when none is set. */
    public static String passcodeHash = "";
    /** Set while the passcode lock screen must be passed. */
    public static boolean appLocked;
    /** The push token registered with the server (or a marker when there is none). */
    public static String pushString = "";

    /** Reads the stored settings of the passcode, push and look. */
    /** Whether list animations run; when off, lists jump instead of scrolling smoothly. */
    public static boolean animationsEnabled = true;

    public static boolean c() {
        return animationsEnabled;
    }

    /** The global settings. */
    public static android.content.SharedPreferences q() {
        return MessagesController.getGlobalMainSettings();
    }

    public static void loadConfig() {
        SharedPreferences prefs = MessagesController.getGlobalMainSettings();
        drawActionBarShadow = prefs.getBoolean("drawActionBarShadow", true);
        passcodeHash = prefs.getString("passcodeHash1", "");
        appLocked = prefs.getBoolean("appLocked", false);
        pushString = prefs.getString("pushString2", "");
    }

    /** Stores the settings that loadConfig reads. */
    public static void saveConfig() {
        MessagesController.getGlobalMainSettings().edit()
                .putBoolean("drawActionBarShadow", drawActionBarShadow)
                .putString("passcodeHash1", passcodeHash)
                .putBoolean("appLocked", appLocked)
                .putString("pushString2", pushString)
                .apply();
    }

    public static void J(boolean value) {
        largeFont = value;
        MessagesController.getGlobalMainSettings().edit().putBoolean("large_font", value).apply();
    }
}
