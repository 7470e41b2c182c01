package org.telegram.ui.Wallet;

/** Follow-up of a sent transfer (kind 3): reload the wallet state and history from the server. */
public class TransferTask implements Runnable {

    public final TransferActivity fragment;
    public final int kind;

    public TransferTask(TransferActivity fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.model.load();
    }
}
