package org.telegram.ui.Wallet;

import org.telegram.tgnet.tl.TL_wallet;

/** A transfer a connected dApp asks the wallet to sign, valid until validUntil (ms). */
public class TonConnectRequest {

    public final TL_wallet.tonConnectSession session;
    public final String address;
    public final long amount;
    public final long validUntil;
    public boolean confirmed;
    public boolean rejected;
    public boolean processing;
    /** The sent transaction once the request is done. */
    public TL_wallet.walletTransaction result;

    public TonConnectRequest(TL_wallet.tonConnectSession session, String address, long amount, long validUntil) {
        this.session = session;
        this.address = address;
        this.amount = amount;
        this.validUntil = validUntil;
    }
}
