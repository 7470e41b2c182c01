/*
 * Runs one update check; a manual check first clears the once-per-session flag, and the in-flight
 * flag is cleared afterwards on every path.
 */
package org.telegram.ui;

import android.app.Activity;

import app.settings.UpdateChecker;

import org.telegram.ui.ActionBar.BaseFragment;

/** Runs an update check off the main thread; a non-silent (manual) check ignores the session throttle. */
public final class UpdateCheckTask implements Runnable {

    public final boolean silent;
    public final BaseFragment fragment;
    public final Activity activity;

    public UpdateCheckTask(boolean silent, BaseFragment fragment, Activity activity) {
        this.silent = silent;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (!silent) {
                UpdateChecker.checkedThisSession = false;
            }
            UpdateChecker.checkForUpdates(activity);
        } finally {
            // Because this is in finally, the flag is reset even when checkForUpdates throws.
            UpdateChecker.checkInFlight = false;
        }
    }
}
