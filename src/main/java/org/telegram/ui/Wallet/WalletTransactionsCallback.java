/*
 * Handles responses to a getTransactions request for a Playlist in one of two roles, chosen by
 * type: 0 appends a further page, and any other value refreshes the newest transactions. Both
 * clear their request id, register the returned users and chats, and match incoming transactions
 * against stored ones. Matches are indexed and updated in place before the rows are rebuilt and
 * listeners notified. The request is kept so the returned count can be compared with its limit to
 * decide whether the end was reached.
 */
package org.telegram.ui.Wallet;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.ResultCallback;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_wallet;

public final class WalletTransactionsCallback implements ResultCallback {

    public final int type;
    public final WalletTransactionManager owner;
    public final TL_wallet.getTransactions request;

    public WalletTransactionsCallback(WalletTransactionManager owner, TL_wallet.getTransactions request, int type) {

        this.type = type;
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void onResult(Object txResponse, Object error) {
        switch (this.type) {
            case 0:
            {
                TL_wallet.walletTransactions response = (TL_wallet.walletTransactions) txResponse;
                TLRPC.TL_error error2 = (TLRPC.TL_error) error;

                WalletTransactionManager owner = this.owner;
                int account = owner.wallet.accountId;
                // Cleared first, on success and failure alike.
                owner.pageRequestId = -1;
                if (response != null) {
                    MessagesController.getInstance(account).putUsers(response.users, false);
                    MessagesController.getInstance(account).putChats(response.chats, false);
                    Iterator iterator = response.transactions.iterator();
                    while (iterator.hasNext()) {
                        TL_wallet.walletTransaction tx = (TL_wallet.walletTransaction) iterator.next();
                        // Null entries in the page are skipped before any lookup.
                        if (tx == null) {
                            continue;
                        }
                        // A transaction that is already stored is updated in place through set,
                        // keeping its object and its position in the list, and takes the incoming
                        // id if that differs; only unmatched transactions are appended at the end.
                        TL_wallet.walletTransaction transaction2 = owner.findMatch(tx);
                        owner.indexTransaction(tx);
                        if (transaction2 != null) {
                            transaction2.set(tx);
                            if (!TextUtils.equals(transaction2.id, tx.id)) {
                                transaction2.id = tx.id;
                            }
                        } else {
                            owner.transactions.add(tx);
                        }
                    }
                    owner.pagingCursor = response.next_offset;
                    // A short page ends paging: with a limit of 50 and 20 transactions returned,
                    // endReached becomes true, while a full page of 50 leaves it as it was.
                    if (response.transactions.size() < this.request.limit) {
                        owner.endReached = true;
                    }
                } else {
                    // A null response also sets endReached, so a failed load is treated like the
                    // last page.
                    owner.endReached = true;
                }
                owner.rebuildList();
                owner.postUpdate();
                break;
            }
            default:
            {
                TL_wallet.walletTransactions response = (TL_wallet.walletTransactions) txResponse;
                TLRPC.TL_error error2 = (TLRPC.TL_error) error;

                WalletTransactionManager owner = this.owner;
                HashSet knownIds = owner.knownIds;
                HashMap pendingByKey = owner.pendingByKey;
                ArrayList<TL_wallet.walletTransaction> list = owner.transactions;
                boolean changed = false;

                int account = owner.wallet.accountId;
                // Both refresh markers are cleared before the response is examined; with a null
                // response nothing else changes and no update is sent.
                owner.latestRequestId = -1;
                owner.latestLoading = false;
                if (response != null) {
                    MessagesController.getInstance(account).putUsers(response.users, false);
                    MessagesController.getInstance(account).putChats(response.chats, false);
                    boolean hasKnown = false;
                    Iterator iterator2 = response.transactions.iterator();
                    while (iterator2.hasNext()) {
                        TL_wallet.walletTransaction tx = (TL_wallet.walletTransaction) iterator2.next();
                        // A single returned transaction that is already known is enough to choose
                        // the merge path below, and the scan stops at the first match.
                        if (owner.findMatch(tx) != null) {
                            hasKnown = true;
                            break;
                        }
                    }
                    if (!hasKnown) {
                        // Nothing overlaps the loaded list: replace it, keeping pending transactions tracked
                        ArrayList<TL_wallet.walletTransaction> pendingTransactions = new ArrayList<>();

                        // A current transaction is set aside when some pending id maps to that
                        // very object, compared by identity rather than by equal contents.
                        for (int j = 0; j < list.size(); j++) {
                            TL_wallet.walletTransaction transaction2 = list.get(j);
                            Iterator iterator4 = knownIds.iterator();
                            boolean pending = false;
                            while (iterator4.hasNext()) {
                                String str = (String) iterator4.next();
                                if (pendingByKey.get(str) == transaction2) {
                                    pending = true;
                                    break;
                                }
                            }
                            if (pending) {
                                pendingTransactions.add(transaction2);
                            }
                        }
                        // The new transactions are indexed before the list is swapped, and the
                        // list then holds exactly the returned page in server order; the pending
                        // transactions set aside are not put back into it.
                        Iterator iterator5 = response.transactions.iterator();
                        while (iterator5.hasNext()) {
                            owner.indexTransaction((TL_wallet.walletTransaction) iterator5.next());
                        }

                        list.clear();
                        list.addAll(response.transactions);

                        Iterator iterator6 = pendingTransactions.iterator();
                        while (iterator6.hasNext()) {
                            TL_wallet.walletTransaction transaction2 = (TL_wallet.walletTransaction) iterator6.next();
                            Iterator iterator7 = knownIds.iterator();
                            while (iterator7.hasNext()) {
                                String str = (String) iterator7.next();
                                // The mapping is checked again after indexing, so a pending id
                                // that now maps to a different object no longer causes the old one
                                // to be marked pending.
                                if (pendingByKey.get(str) == transaction2) {
                                    owner.markPending(transaction2);
                                    break;
                                }
                            }
                        }
                        owner.pagingCursor = response.next_offset;
                        // Unlike the paging path, endReached is recomputed both ways here, so a
                        // full refresh page can set it back to false.
                        owner.endReached = response.transactions.size() < this.request.limit;
                        changed = true;
                    } else {
                        // Overlaps the loaded list: update known transactions and prepend new ones
                        for (int j = response.transactions.size() - 1; j >= 0; j--) {
                            TL_wallet.walletTransaction tx = response.transactions.get(j);
                            TL_wallet.walletTransaction transaction2 = owner.findMatch(tx);
                            owner.indexTransaction(tx);
                            if (transaction2 != null) {
                                // A known transaction counts as a change only when set reports one
                                // or the id differs; otherwise it is skipped and changed keeps its
                                // value.
                                boolean set = transaction2.set(tx);
                                if (!TextUtils.equals(transaction2.id, tx.id)) {
                                    transaction2.id = tx.id;
                                    set = true;
                                }
                                if (!set) {
                                    continue;
                                }
                            } else {
                                list.add(0, tx);
                            }
                            changed = true;
                        }
                    }
                }
                // Rows are rebuilt and listeners notified only when the refresh replaced or
                // altered something; the merge path leaves nextOffset and endReached as they were.
                if (changed) {
                    owner.rebuildList();
                    owner.postUpdate();
                }
                break;
            }
        }
    }
}
