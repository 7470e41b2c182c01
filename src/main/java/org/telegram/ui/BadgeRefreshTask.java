package org.telegram.ui;

import app.settings.BadgeUtils;

/** Delayed badge work; kind 16 sends the badge requests queued so far. */
public final class BadgeRefreshTask implements Runnable {

    public final int kind;

    public BadgeRefreshTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 16) {
            BadgeUtils.sendPendingRequests();
        }
    }
}
