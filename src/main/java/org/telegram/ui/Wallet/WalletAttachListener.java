/*
 * Ties a transaction view's setup to its window lifetime. On attach it shows the current
 * transaction, registers an observer for the transaction-updated and status-changed notifications
 * on one account, and optionally installs an action on the first sheet. On detach it unregisters
 * the same two notifications. The one-element arrays are read at attach time, so whatever they
 * hold then is used, not their contents at construction.
 */
package org.telegram.ui.Wallet;

import android.view.View;

import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.NotificationCenter.NotificationCenterDelegate;
import org.telegram.messenger.ResultCallback;
import org.telegram.tgnet.tl.TL_wallet;

public final class WalletAttachListener implements  View.OnAttachStateChangeListener
{
    public final TransactionView host;
    public final TL_wallet.walletTransaction[] transactions;
    public final NotificationCenterDelegate observer;
    public final int currentAccount;
    public final ResultCallback callback;
    public final TransactionSheet[] adapters;
    public final String[] strings;
    public final boolean[] bools;

    public WalletAttachListener(TransactionView slideLayout, TL_wallet.walletTransaction[] walletTransactionArr, TransactionObserver facade, int account, ResultCallback value, TransactionSheet[] adapterArr, String[] strings, boolean[] flags) {
        this.host = slideLayout;
        this.transactions = walletTransactionArr;
        this.observer = facade;
        this.currentAccount = account;
        this.callback = value;
        this.adapters = adapterArr;
        this.strings = strings;
        this.bools = flags;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        TL_wallet.walletTransaction walletTransaction = this.transactions[0];
        host.setTransaction(walletTransaction);
        NotificationCenterDelegate observer = this.observer;
        // With no observer, nothing is registered here, and detach has nothing to remove either.
        if (observer != null) {
            int account = this.currentAccount;
            NotificationCenter.getInstance(account).addObserver(observer, NotificationCenter.walletTransactionUpdated);
            NotificationCenter.getInstance(account).addObserver(observer, NotificationCenter.walletTransactionStatusChanged);
        }
        ResultCallback callback = this.callback;
        if (callback != null) {
            // The callback, strings and flags are wrapped in a WalletAction of kind 15 and set on
            // the first sheet; a null callback leaves that sheet's action as it was.
            adapters[0].setAction(new WalletAction(callback, this.strings, this.bools, 15));
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        NotificationCenterDelegate observer = this.observer;
        if (observer != null) {
            int account = this.currentAccount;
            // Mirrors the two registrations made on attach, using the same account and observer.
            NotificationCenter.getInstance(account).removeObserver(observer, NotificationCenter.walletTransactionUpdated);
            NotificationCenter.getInstance(account).removeObserver(observer, NotificationCenter.walletTransactionStatusChanged);
        }
    }
}
