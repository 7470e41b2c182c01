/*
 * Defers one of three WalletEngine2 notifications for a given listener, chosen by type: 0 for
 * ready, 1 for updated, and any other value for finished.
 */
package org.telegram.ui.Wallet;

import org.telegram.messenger.EngineListener;

public final class WalletEngineAction implements Runnable {

    public final int type;
    public final EngineListener config;
    public WalletEngineAction(EngineListener config, int type) {
        this.type = type;
        this.config = config;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                WalletEngine2.notifyReady(this.config);
                break;
            case 1:
                WalletEngine2.notifyUpdated(this.config);
                break;
            default:
                WalletEngine2.notifyFinished(this.config);
                break;
        }

    }
}
