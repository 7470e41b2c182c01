package org.telegram.ui.Wallet;

/** The sent-transaction sheet closed (kind 4): the transfer screen closes too. */
public class TransferEvent implements Runnable {

    public final TransferActivity fragment;
    public final int kind;

    public TransferEvent(TransferActivity fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.finishFragment();
    }
}
