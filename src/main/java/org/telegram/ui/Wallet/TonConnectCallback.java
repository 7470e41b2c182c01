package org.telegram.ui.Wallet;

import org.telegram.tgnet.tl.TL_wallet;

/** Told when a TON Connect session opened, or why it did not (error text). */
public interface TonConnectCallback {

    void onSession(TL_wallet.tonConnectSession session, String error);
}
