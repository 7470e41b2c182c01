package org.telegram.ui;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Wallet.WalletModel;

/** Applies server updates about the wallet (kind 16: gasless transfer info): reloads the state and history. */
public class TransactionUpdateTask implements Runnable {

    public final int kind;
    public final WalletModel model;
    public final TLRPC.Updates updates;

    public TransactionUpdateTask(int kind, WalletModel model, TLRPC.Updates updates) {
        this.kind = kind;
        this.model = model;
        this.updates = updates;
    }

    @Override
    public void run() {
        org.telegram.messenger.AndroidUtilities.runOnUIThread(model::load);
    }
}
