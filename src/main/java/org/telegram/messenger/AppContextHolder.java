package org.telegram.messenger;

import android.content.Context;

import java.io.File;

/** Holds the process-wide context, set by {@link ApplicationLoader} at start, and the app's storage folders. */
public class AppContextHolder {

    public static volatile Context appContext;
    public static volatile Context applicationContext;
    public static volatile Context context;

    private static PlayServicesPushProvider pushProvider;

    /** The push provider of this device. */
    public static synchronized Object getPushProvider() {
        if (pushProvider == null) {
            pushProvider = new PlayServicesPushProvider();
        }
        return pushProvider;
    }

    /** Set once push delivery has been started in this process. */
    public static volatile boolean pushServiceStarted;

    /** Starts push delivery once: asks for a push token (without Play services there is no service to bind). */
    public static void startPushService() {
        if (pushServiceStarted) {
            return;
        }
        pushServiceStarted = true;
        Utilities.globalQueue.postRunnable(new app.tasks.TaskRunner(26));
    }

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
        return getFilesDir();
    }
}
