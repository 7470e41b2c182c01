package org.telegram.ui.Wallet;

import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.tl.TL_wallet;

/** Keeps a TransactionView current: a change to the same transaction (same id) is shown. */
public class TransactionObserver implements NotificationCenter.NotificationCenterDelegate {

    public final TransactionView view;

    public TransactionObserver(TransactionView view) {
        this.view = view;
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (args.length > 0 && args[0] instanceof TL_wallet.walletTransaction && view.transaction != null) {
            TL_wallet.walletTransaction tx = (TL_wallet.walletTransaction) args[0];
            if (WalletModel.sameTransaction(view.transaction, tx)) {
                view.setTransaction(tx);
            }
        }
    }
}
