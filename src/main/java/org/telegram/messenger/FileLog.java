package org.telegram.messenger;

import android.util.Log;

/** The app's log: errors and debug lines go to the system log under one tag. */
public class FileLog {

    private static final String TAG = "messenger";

    public static void e(Throwable t) {
        Log.e(TAG, "error", t);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void debug(String message) {
        d(message);
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void g(Throwable t) {
        e(t);
    }

    public static void log(Throwable t) {
        e(t);
    }

    public static void log(String message) {
        d(message);
    }

    public static void logError(Throwable t) {
        e(t);
    }

    public static void logError(String message, Throwable t) {
        log(message);
        logError(t);
    }

    public static void logException(Throwable t) {
        e(t);
    }
}
