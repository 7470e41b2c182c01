package org.telegram.ui.Wallet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.ResultCallback;
import org.telegram.messenger.ResultListener;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_wallet;

/**
 * Keeps a TransactionView current. When the server tells that the shown transaction changed
 * (walletTransactionUpdated with its id), it is fetched again through WalletCallbackAdapter kind 4
 * (into transactions[0]) and WalletTask 3 hands it to the engine's notifier, which posts
 * walletTransactionStatusChanged; a changed transaction with the same id is then shown.
 */
public class TransactionObserver implements NotificationCenter.NotificationCenterDelegate {

    public final TransactionView view;
    public final TL_wallet.walletTransaction[] transactions;

    public TransactionObserver(TransactionView view, TL_wallet.walletTransaction[] transactions) {
        this.view = view;
        this.transactions = transactions;
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (args.length == 0 || view.transaction == null) {
            return;
        }
        if (id == NotificationCenter.walletTransactionUpdated && args[0] instanceof String && args[0].equals(view.transaction.id)) {
            ResultListener statusChanged = tx -> NotificationCenter.getInstance(account).postNotification(new Object[]{tx}, NotificationCenter.walletTransactionStatusChanged);
            WalletCallbackAdapter refetch = new WalletCallbackAdapter(view.transaction,
                    (TransactionListener) tx -> AndroidUtilities.runOnUIThread(new WalletTask(3, statusChanged, tx)), transactions, 4);
            TL_wallet.getTransaction req = new TL_wallet.getTransaction();
            req.id = view.transaction.id;
            ConnectionsManager.getInstance(account).sendRequestTyped(req, null, new ResultCallback() {
                @Override
                public void onResult(Object result, Object error) {
                    refetch.run(result);
                }
            });
        } else if (args[0] instanceof TL_wallet.walletTransaction) {
            TL_wallet.walletTransaction tx = (TL_wallet.walletTransaction) args[0];
            if (WalletModel.sameTransaction(view.transaction, tx)) {
                view.setTransaction(tx);
            }
        }
    }
}
