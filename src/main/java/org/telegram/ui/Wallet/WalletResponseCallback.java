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
    public final void onResult(Object response, Object error) {
        switch (kind) {
        case 0: {
            TL_wallet.existingBalance balanceStatus = (TL_wallet.existingBalance) response;
            TLRPC.TL_error balanceError = (TLRPC.TL_error) error;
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
            TL_wallet.WalletState state = (TL_wallet.WalletState) response;
            TLRPC.TL_error stateError = (TLRPC.TL_error) error;
            wallet.stateRequestId = -1;
            if (state == null) {
                StringBuilder message = new StringBuilder("requesting gasless info: ");
                // A missing error object is logged as NULL_ERROR, so the message always has text.
                String errorText = stateError != null ? stateError.text : "NULL_ERROR";
                WalletModel.logFailure(message.append(errorText).toString());
            } else {
                long localNow = System.currentTimeMillis();
                boolean isFullState = state instanceof TL_wallet.TL_walletState;
                if (isFullState) {
                    TL_wallet.WalletState previousState = wallet.walletState;
                    // The old balance is considered only when both the old and the new state are
                    // TL_walletState and stateStale is set. Every other path clears stateStale.
                    if (previousState instanceof TL_wallet.TL_walletState && wallet.stateStale) {
                        TL_wallet.TL_walletState prev = (TL_wallet.TL_walletState) previousState;
                        // If the old state was fetched 10 s ago, the new response's balance is
                        // replaced by the previous one. At 45 s the new balance is kept and
                        // stateStale is cleared.
                        TL_wallet.TL_walletState newState = (TL_wallet.TL_walletState) state;
                        // keep the previous balance for a short while after it was fetched
                        if (localNow - wallet.stateFetchedAt < 30000) {
                            newState.balance = prev.balance;
                        } else {
                            wallet.stateStale = false;
                        }
                    } else {
                        wallet.stateStale = false;
                    }
                } else {
                    wallet.stateStale = false;
                }
                // The state is stored before updateState and refresh, so both see the new
                // response.
                wallet.walletState = state;
                wallet.updateState();
                wallet.refresh();
            }
            break;
        }

        default: {
            TLRPC.Updates updates = (TLRPC.Updates) response;
            TLRPC.TL_error updatesError = (TLRPC.TL_error) error;
            wallet.gaslessRequestId = -1;
            if (updates == null) {
                StringBuilder message = new StringBuilder("requesting gasless info: ");
                String errorText = updatesError != null ? updatesError.text : "NULL_ERROR";
                WalletModel.logFailure(message.append(errorText).toString());
            } else {
                // The updates are handed to the UI queue rather than processed inside this
                // callback.
                TransactionUpdateTask task = new TransactionUpdateTask(16, wallet, updates);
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
