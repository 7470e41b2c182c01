package org.telegram.ui.Wallet;

import org.telegram.messenger.AndroidUtilities;

/**
 * Watches a sent transaction until the server lists it: asks for the newest history every few
 * seconds. rebuildList cancels it once the pending entry has been matched.
 */
public class PendingMonitor implements Runnable {

    public static final long PERIOD = 3000;

    public final WalletModel model;
    private boolean cancelled;

    public PendingMonitor(WalletModel model) {
        this.model = model;
    }

    public void start() {
        AndroidUtilities.runOnUIThread(this, PERIOD);
    }

    public void cancel() {
        cancelled = true;
        AndroidUtilities.cancelRunOnUIThread(this);
    }

    @Override
    public void run() {
        if (!cancelled) {
            model.history.fetchLatest();
            AndroidUtilities.runOnUIThread(this, PERIOD);
        }
    }
}
