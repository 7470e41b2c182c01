/*
 * Builds a transferNft request for one NFT and sends it for the model's account, keeping the
 * request id so cancel() can stop it. Replies go on to the NftTransferCallback only while the
 * request has not been cancelled.
 */
package org.telegram.ui.Wallet;

import org.telegram.messenger.ResultCallback;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_wallet;

/** Sends one NFT of the wallet to an address, confirmed with the PIN; the reply goes to the callback. */
public class NftTransferRequest implements Runnable {

    public final WalletModel model;
    public final String pin;
    public final TL_wallet.nftItem nft;
    public final String toAddress;
    public final NftTransferCallback callback;
    /**
     * Stays -1 until run() has sent the request; cancel() only asks the ConnectionsManager to
     * cancel once an id is set.
     */
    public int requestId = -1;
    public boolean cancelled;

    public NftTransferRequest(WalletModel model, String pin, TL_wallet.nftItem nft, String toAddress, NftTransferCallback callback) {
        this.model = model;
        this.pin = pin;
        this.nft = nft;
        this.toAddress = toAddress;
        this.callback = callback;
    }

    @Override
    public void run() {
        TL_wallet.transferNft req = new TL_wallet.transferNft();
        req.address = nft.address;
        // With no address given, the one the fragment saved in send() is used.
        req.to_address = toAddress != null ? toAddress : callback.fragment.toAddress;
        req.pin = pin;
        requestId = ConnectionsManager.getInstance(model.accountId).sendRequestTyped(req, null, new ResultCallback() {
            @Override
            public void onResult(Object result, Object error) {
                // After cancel() the reply is dropped, so the fragment is left untouched.
                if (!cancelled) {
                    callback.onResult(result, error);
                }
            }
        });
    }

    public void cancel() {
        cancelled = true;
        if (requestId >= 0) {
            ConnectionsManager.getInstance(model.accountId).cancelRequest(requestId, true);
        }
    }
}
