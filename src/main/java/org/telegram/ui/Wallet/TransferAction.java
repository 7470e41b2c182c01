/*
 * Opens a new TransferActivity on top of the given one, prefilled with the peer's user id, name
 * and address, for a repeat transfer.
 */
package org.telegram.ui.Wallet;

/** From the sent-transaction sheet (kind 1): start another transfer to the same peer. */
public class TransferAction implements Runnable {

    public final TransferActivity fragment;
    public final Track peer;
    public final long timestamp;
    public final int kind;

    public TransferAction(TransferActivity fragment, Track peer, long timestamp, int kind) {
        this.fragment = fragment;
        this.peer = peer;
        this.timestamp = timestamp;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The new screen shares this screen's WalletModel.
        fragment.presentFragment(new TransferActivity(fragment.model, peer.userId, peer.name, peer.address));
    }
}
