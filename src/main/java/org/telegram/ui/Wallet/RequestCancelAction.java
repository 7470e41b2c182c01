package org.telegram.ui.Wallet;

/** Cancels a running NFT transfer request (kind 1) when the screen goes away. */
public class RequestCancelAction implements Runnable {

    public final NftTransferRequest request;
    public final int kind;

    public RequestCancelAction(NftTransferRequest request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        request.cancel();
    }
}
