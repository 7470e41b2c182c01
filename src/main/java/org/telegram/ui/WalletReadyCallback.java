package org.telegram.ui;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Wallet.WalletController;

/** Runs a wallet task on the main thread once the account's wallet has loaded. */
public final class WalletReadyCallback implements Runnable {

    public final int account;
    public final Runnable task;
    public final WalletController wallet;

    public WalletReadyCallback(int account, Runnable task, WalletController wallet) {
        this.account = account;
        this.task = task;
        this.wallet = wallet;
    }

    @Override
    public void run() {
        if (wallet.isLoaded()) {
            AndroidUtilities.runOnUIThread(task);
        }
    }
}
