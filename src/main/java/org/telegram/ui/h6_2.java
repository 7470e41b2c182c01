package org.telegram.ui;

import android.os.Bundle;

import app.settings.VrgSettings;

/** Small static helpers for settings screens: store a switch value, build fragment arguments. */
public final class h6_2 {

    private h6_2() {
    }

    /** Stores a boolean setting of the add-on. */
    public static void v(String key, boolean value) {
        VrgSettings.getPrefs().edit().putBoolean(key, value).apply();
    }

    /** Arguments with one boolean flag and one int value. */
    public static Bundle i(String booleanKey, int intValue, String intKey, boolean booleanValue) {
        Bundle args = new Bundle();
        args.putBoolean(booleanKey, booleanValue);
        args.putInt(intKey, intValue);
        return args;
    }
}
