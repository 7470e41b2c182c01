/*
 * Handles the server's reply to an NFT transfer started from NftTransferFragment and writes the
 * outcome back into that fragment's public fields. Every reply first ends the sending state. A
 * walletTransaction result then marks the fragment finished, hands the transaction to the model
 * and closes the screen, while any other reply shows an error bulletin.
 */
package org.telegram.ui.Wallet;

import org.telegram.messenger.ResultCallback;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.Components.BulletinFactory;

/** The reply to an NFT transfer: on success the transfer joins the history and the screen closes; else the error shows. */
public class NftTransferCallback implements ResultCallback {

    public final NftTransferFragment fragment;
    public final WalletModel model;
    public final TLRPC.User user;
    public final String pin;

    public NftTransferCallback(NftTransferFragment fragment, WalletModel model, TLRPC.User user, String pin) {
        this.fragment = fragment;
        this.model = model;
        this.user = user;
        this.pin = pin;
    }

    @Override
    public void onResult(Object result, Object error) {
        // These are cleared before either branch, so after an error the button works again and
        // send() accepts a retry.
        fragment.sending = false;
        fragment.cancelAction = null;
        fragment.sendButton.setLoading(false);
        if (result instanceof TL_wallet.walletTransaction) {
            fragment.finished = true;
            model.addPending((TL_wallet.walletTransaction) result);
            fragment.finishFragment();
        } else {
            String text = error instanceof TLRPC.TL_error ? ((TLRPC.TL_error) error).text : "NULL_ERROR";
            BulletinFactory.of(fragment).showError(text, false);
        }
    }
}
