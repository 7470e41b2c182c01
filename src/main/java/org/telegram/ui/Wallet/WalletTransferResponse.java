package org.telegram.ui.Wallet;

import org.telegram.tgnet.tl.TL_wallet;

/** The outcome of a WalletTransferRequest: the sent transaction or an error text. */
public class WalletTransferResponse {

    public final TL_wallet.walletTransaction transaction;
    public final String error;

    public WalletTransferResponse(TL_wallet.walletTransaction transaction, String error) {
        this.transaction = transaction;
        this.error = error;
    }
}
