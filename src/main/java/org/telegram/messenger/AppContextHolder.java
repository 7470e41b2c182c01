package org.telegram.messenger;

import android.content.Context;

import java.io.File;

/** Holds the process-wide context, set by {@link ApplicationLoader} at start, and the app's storage folders. */
public class AppContextHolder {

    public static volatile Context appContext;
    public static volatile Context applicationContext;
    public static volatile Context context;

    public static File getFilesDir() {
        File dir = appContext.getFilesDir();
        dir.mkdirs();
        return dir;
    }

    public static File e() {
        return getFilesDir();
    }

    public static File filesDir() {
        return getFilesDir();
    }

    public static File getFallbackDir() {
        File dir = new File(appContext.getCacheDir(), "files");
        dir.mkdirs();
        return dir;
    }
}
