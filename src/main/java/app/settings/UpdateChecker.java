/*
 * Schedules an update check through UpdateTask 3.5 seconds after the call, storing the call time
 * in preferences. The first call in a process always goes ahead; later calls are skipped until two
 * hours have passed since the stored time.
 */
package app.settings;

import updates.UpdateTask;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.telegram.messenger.AndroidUtilities;

public abstract class UpdateChecker {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static volatile boolean checkInFlight = false;
    public static boolean checkedThisSession = false;

    public static void checkForUpdates(Context ctx) {
        long now = System.currentTimeMillis();
        long lastCheck = VrgSettings.getPrefs().getLong("update_last_check", 0);
        // 2 * 60 * 60 * 1000 is 7 200 000 ms. Both conditions must hold for a call to be skipped.
        if (checkedThisSession && now - lastCheck < 2 * 60 * 60 * 1000L) return;
        checkedThisSession = true;
        VrgSettings.getPrefs().edit().putLong("update_last_check", now).apply();
        AndroidUtilities.runOnUIThread(new UpdateTask(ctx, 1), 3500L);
    }
}
