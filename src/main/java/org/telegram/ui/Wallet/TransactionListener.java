package org.telegram.ui.Wallet;

import org.telegram.tgnet.tl.TL_wallet;

/** Receives a refetched transaction. */
public interface TransactionListener {

    void run(TL_wallet.walletTransaction transaction);
}
