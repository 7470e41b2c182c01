/*
 * Handles three kinds of server response for a WalletModel, chosen by kind. Each branch first sets
 * its matching request id to -1, marking that request as no longer in flight. Kind 0 records the
 * balance flag and URL. Kind 1 stores the wallet state, with a short grace period for a stale
 * balance. The remaining kind hands returned updates to the UI queue. Failures are only logged.
 */
package org.telegram.ui.Wallet;

import android.text.TextUtils;

import org.telegram.messenger.Utilities;
import org.telegram.messenger.WalletCallback;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.TransactionUpdateTask;

public final class WalletResponseCallback implements WalletCallback {
    public final int kind;
    public final WalletModel wallet;

    @Override
    public final void onResult(Object object, Object object2) {
        switch (kind) {
        case 0: {
            WalletModel wallet = this.wallet;
            TL_wallet.existingBalance balanceStatus = (TL_wallet.existingBalance) object;
            TLRPC.TL_error error = (TLRPC.TL_error) object2;
            wallet.balanceRequestId = -1;
            // An error leaves the earlier balance flag and URL in place, and the refresh check
            // below still runs on those earlier values.
            if (balanceStatus != null) {
                wallet.hasBalance = balanceStatus.has_balance;
                wallet.balanceUrl = balanceStatus.url;
            }
            Boolean hasBalanceStatus = wallet.hasBalance;
            // A null hasBalance, a false one or an empty URL each skip the refresh. Only a known
            // true flag together with a URL refreshes.
            if (!(hasBalanceStatus == null || !hasBalanceStatus || TextUtils.isEmpty(wallet.balanceUrl))) {
                wallet.refresh();
            }
            break;
        }
        case 1: {
            WalletModel wallet2 = this.wallet;
            TL_wallet.WalletState response = (TL_wallet.WalletState) object;
            TLRPC.TL_error error2 = (TLRPC.TL_error) object2;
            wallet2.stateRequestId = -1;
            if (response == null) {
                StringBuilder isGasless = new StringBuilder("requesting gasless info: ");
                // A missing error object is logged as NULL_ERROR, so the message always has text.
                String errorText = error2 != null ? error2.text : "NULL_ERROR";
                WalletModel.logFailure(isGasless.append(errorText).toString());
            } else {
                long localNow = System.currentTimeMillis();
                boolean isGasless2 = response instanceof TL_wallet.TL_walletState;
                if (isGasless2) {
                    TL_wallet.WalletState balanceStatus = wallet2.walletState;
                    // The old balance is considered only when both the old and the new state are
                    // TL_walletState and stateStale is set. Every other path clears stateStale.
                    if (balanceStatus instanceof TL_wallet.TL_walletState && wallet2.stateStale) {
                        TL_wallet.TL_walletState prev = (TL_wallet.TL_walletState) balanceStatus;
                        // If the old state was fetched 10 s ago, the new response's balance is
                        // replaced by the previous one. At 45 s the new balance is kept and
                        // stateStale is cleared.
                        TL_wallet.TL_walletState gasless = (TL_wallet.TL_walletState) response;
                        // keep the previous balance for a short while after it was fetched
                        if (localNow - wallet2.stateFetchedAt < 30000) {
                            gasless.balance = prev.balance;
                        } else {
                            wallet2.stateStale = false;
                        }
                    } else {
                        wallet2.stateStale = false;
                    }
                } else {
                    wallet2.stateStale = false;
                }
                // The state is stored before updateState and refresh, so both see the new
                // response.
                wallet2.walletState = response;
                wallet2.updateState();
                wallet2.refresh();
            }
            break;
        }

        default: {
            WalletModel walletModel = this.wallet;
            TLRPC.Updates contentView = (TLRPC.Updates) object;
            TLRPC.TL_error obj = (TLRPC.TL_error) object2;
            walletModel.gaslessRequestId = -1;
            if (contentView == null) {
                StringBuilder isGasless = new StringBuilder("requesting gasless info: ");
                String errorText = obj != null ? obj.text : "NULL_ERROR";
                WalletModel.logFailure(isGasless.append(errorText).toString());
            } else {
                // The updates are handed to the UI queue rather than processed inside this
                // callback.
                TransactionUpdateTask task = new TransactionUpdateTask(16, walletModel, contentView);
                Utilities.uiQueue.postRunnable(task);
            }
            break;
        }
        }
    }

    public WalletResponseCallback(WalletModel walletModel, int index) {
        this.kind = index;
        this.wallet = walletModel;
    }
}
