/*
 * Keeps a wallet's transaction history: server transactions in date order, the local pending ones
 * from the WalletModel, and a merged sorted list for display. fetchLatest and fetchPage each send
 * a getTransactions request for ten items, the first with an empty offset and the second from
 * pagingCursor, and their results go to WalletTransactionsCallback. rebuildList matches pending
 * entries against server ones, removes duplicate ids, rebuilds merged and refreshes the
 * TransactionStore with peer addresses. knownIds, byId and pendingByKey index transactions for
 * findMatch and forget.
 */
package org.telegram.ui.Wallet;

import android.text.TextUtils;

import j$.util.List$_EL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.TransactionComparator;

import rpc.ResponseReader;
import util.StringUtils;

public final class WalletTransactionManager {
    public final TransactionStore store;
    /**
     * Server transactions, newest first. insertSorted keeps that order, and rebuildList removes
     * repeated ids.
     */
    public final ArrayList transactions;
    /**
     * Rebuilt from scratch on every rebuildList call, holding the pending entries plus the server
     * ones, sorted by TransactionComparator.
     */
    public final ArrayList merged;
    public final HashSet knownIds;
    public final HashMap byId;
    public final HashMap pendingByKey;
    public final WalletModel wallet;
    public String pagingCursor;
    public boolean latestLoading;
    public boolean pageLoading;
    /**
     * -1 means no request is in flight. cancelRequests only cancels ids of 0 or more.
     */
    public int latestRequestId;
    public int pageRequestId;

    /**
     * A linear scan that returns the first entry whose id equals the given one. TextUtils.equals
     * treats two nulls as equal, so a null id matches the first transaction that has no id.
     */
    public static TL_wallet.walletTransaction findById(String id, ArrayList list) {
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(((TL_wallet.walletTransaction) list.get(i)).id, id)) {
                return (TL_wallet.walletTransaction) list.get(i);
            }
        }
        return null;
    }

    /**
     * The key is lt and hash joined by a colon, so lt "100" and hash "ab" give "100:ab". If either
     * field is missing or empty there is no key, and null is returned.
     */
    public static String transactionKey(JSONObject object) {
        String lt = object.optString("lt", "");
        String hash = object.optString("hash", "");
        if (TextUtils.isEmpty(lt) || TextUtils.isEmpty(hash)) {
            return null;
        }
        return StringUtils.join(lt, ":", hash);
    }

    /**
     * Both ids are reset to -1, so a second cancel is a no-op. latestLoading is cleared so
     * fetchLatest can send again.
     */
    public final void cancelRequests() {
        int accountId = this.wallet.accountId;
        if (this.pageRequestId >= 0) {
            ConnectionsManager.getInstance(accountId).cancelRequest(this.pageRequestId, true);
            this.pageRequestId = -1;
        }
        if (this.latestRequestId >= 0) {
            ConnectionsManager.getInstance(accountId).cancelRequest(this.latestRequestId, true);
            this.latestRequestId = -1;
        }
        this.latestLoading = false;
    }

    /**
     * Compares by identity, not by id: only the exact object held in transactions counts, so
     * another object with the same id is not found.
     */
    public final boolean containsTransaction(TL_wallet.walletTransaction client) {
        for (int i = 0; i < this.transactions.size(); i++) {
            if (this.transactions.get(i) == client) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tries three lookups in order. First the same id among server transactions, then a pending
     * entry stored under that id that is still in the list, then any entry reachable through
     * knownIds that WalletModel.sameTransaction treats as equal.
     */
    public final TL_wallet.walletTransaction findMatch(TL_wallet.walletTransaction transaction) {
        TL_wallet.walletTransaction byId = findById(transaction.id, this.transactions);
        if (byId != null) {
            return byId;
        }
        TL_wallet.walletTransaction pendingById = (TL_wallet.walletTransaction) this.pendingByKey.get(transaction.id);
        if (pendingById != null && containsTransaction(pendingById)) {
            return pendingById;
        }
        HashSet hashSet = this.knownIds;
        String[] strArr = new String[hashSet.size()];
        hashSet.toArray(strArr);
        // Iteration follows HashSet order, so when several entries match, which one is returned is
        // not defined.
        for (String str : strArr) {
            TL_wallet.walletTransaction pendingById2 = (TL_wallet.walletTransaction) this.pendingByKey.get(str);
            if (pendingById2 != null && containsTransaction(pendingById2) && WalletModel.sameTransaction(pendingById2, transaction)) {
                return pendingById2;
            }
        }
        return null;
    }

    /**
     * Removes target's id from byId, then every known key that equals the id or whose pending
     * entry is the one stored under that id or describes the same transaction. pendingByKey itself
     * is not changed here.
     */
    public final void forget(TL_wallet.walletTransaction target) {
        this.byId.remove(target.id);
        TL_wallet.walletTransaction local = (TL_wallet.walletTransaction) this.pendingByKey.get(target.id);
        HashSet hashSet = this.knownIds;
        // A copy is iterated because knownIds is modified inside the loop. Removing from the set
        // while iterating it directly would throw ConcurrentModificationException.
        ArrayList tmp = new ArrayList<>(hashSet);
        Iterator it2 = tmp.iterator();
        while (it2.hasNext()) {
            String str = (String) it2.next();
            TL_wallet.walletTransaction pendTx = (TL_wallet.walletTransaction) this.pendingByKey.get(str);
            if (TextUtils.equals(str, target.id) || (pendTx != null && (pendTx == local || WalletModel.sameTransaction(pendTx, target)))) {
                this.knownIds.remove(str);
                this.byId.remove(str);
            }
        }
    }

    /**
     * Walks past every entry whose date is not earlier than the new one, so the new entry lands
     * after equal dates: with dates [50, 40, 40, 30], a new 40 goes in at index 3. The list must
     * already be newest first.
     */
    public final void insertSorted(TL_wallet.walletTransaction client) {
        int i = 0;
        while (i < this.transactions.size() && ((TL_wallet.walletTransaction) this.transactions.get(i)).date >= client.date) {
            i++;
        }
        this.transactions.add(i, client);
    }

    /**
     * Repeated calls do nothing while latestLoading is set, until it is cleared, for example by
     * cancelRequests.
     */
    public final void fetchLatest() {
        if (this.latestLoading) {
            return;
        }
        TL_wallet.getTransactions getTransactions = new TL_wallet.getTransactions();
        getTransactions.inbound = true;
        getTransactions.outbound = true;
        getTransactions.limit = 10;
        // The offset is always empty here, while fetchPage passes pagingCursor. The callback's
        // last argument, 1 here and 0 there, tells the two responses apart.
        getTransactions.offset = "";
        this.latestLoading = true;
        this.latestRequestId = ConnectionsManager.getInstance(this.wallet.accountId).sendRequestTyped(getTransactions, new ResponseReader(1), new WalletTransactionsCallback(this, getTransactions, 1));
    }

    public final void fetchPage() {
        if (this.pageLoading) {
            return;
        }
        TL_wallet.getTransactions getTransactions = new TL_wallet.getTransactions();
        getTransactions.inbound = true;
        getTransactions.outbound = true;
        getTransactions.limit = 10;
        // pagingCursor starts empty, so a first page fetch uses the same offset as fetchLatest.
        getTransactions.offset = this.pagingCursor;
        this.pageRequestId = ConnectionsManager.getInstance(this.wallet.accountId).sendRequestTyped(getTransactions, new ResponseReader(1), new WalletTransactionsCallback(this, getTransactions, 0));
    }

    public final void postUpdate() {
        WalletModel model = this.wallet;
        // The manager and its wallet are sent as the notification arguments on the wallet's own
        // account.
        NotificationCenter.getInstance(model.accountId).postNotification(new Object[]{this, model}, NotificationCenter.walletTransactionsUpdated);
    }

    public final void rebuildList() {
        TL_wallet.walletTransaction remote;
        int i;
        ArrayList pendingTxs = this.wallet.pendingTransactions;
        // drop pending transactions that already arrived from the server
        for (int index = pendingTxs.size() - 1; index >= 0; index--) {
            TL_wallet.walletTransaction pending = (TL_wallet.walletTransaction) pendingTxs.get(index);
            // A pending entry with no id, no tx hash and no message hash cannot be matched and
            // always stays.
            if (!(TextUtils.isEmpty(pending.id) && TextUtils.isEmpty(pending.tx_hash) && TextUtils.isEmpty(pending.messageHash))) {
                i = 0;
                while (true) {
                    if (i >= this.transactions.size()) {
                        break;
                    } else if (!TextUtils.isEmpty(pending.id) && TextUtils.equals(pending.id, ((TL_wallet.walletTransaction) this.transactions.get(i)).id) || (pending.incoming == ((TL_wallet.walletTransaction) this.transactions.get(i)).incoming && ((WalletModel.sameHash(pending.tx_hash, ((TL_wallet.walletTransaction) this.transactions.get(i)).tx_hash) || WalletModel.sameHash(pending.messageHash, ((TL_wallet.walletTransaction) this.transactions.get(i)).messageHash))))) {
                        remote = (TL_wallet.walletTransaction) this.transactions.get(i);
                        // Body hashes known only on the pending entry are copied onto the server
                        // entry before the pending one is dropped, so they are kept.
                        if (TextUtils.isEmpty(remote.gaslessMessageBodyHash)) {
                            remote.gaslessMessageBodyHash = pending.gaslessMessageBodyHash;
                        }
                        if (TextUtils.isEmpty(remote.normalMessageBodyHash)) {
                            remote.normalMessageBodyHash = pending.normalMessageBodyHash;
                        }
                        // The loop runs backwards, so removing this index leaves the indexes still
                        // to visit valid. The entry's PendingMonitor is taken out of the map and
                        // cancelled.
                        pendingTxs.remove(index);
                        PendingMonitor monitor = (PendingMonitor) this.wallet.pendingMonitors.remove(pending);
                        if (monitor != null) {
                            monitor.cancel();
                        }
                        break;
                    } else {
                        i++;
                    }
                }
            }
        }
        HashSet seen = new HashSet();
        // Keeps the first occurrence of each non-empty id. Later duplicates are removed and i is
        // stepped back so the shifted entry is still checked, so ids [a, b, a, c] become [a, b,
        // c]. Entries with empty ids are all kept.
        for (i = 0; i < this.transactions.size(); i++) {
            String id = ((TL_wallet.walletTransaction) this.transactions.get(i)).id;
            if (!TextUtils.isEmpty(id) && !seen.add(id)) {
                this.transactions.remove(i);
                i--;
            }
        }
        this.merged.clear();
        // Pending entries are added before server ones, but the final order is set only by the
        // comparator.
        this.merged.addAll(pendingTxs);
        this.merged.addAll(this.transactions);
        List$_EL.sort(this.merged, new TransactionComparator(11));
        TransactionStore store = this.store;
        HashSet addresses = store.addresses;
        HashMap index = store.index;
        addresses.clear();
        index.clear();

        // Collects the distinct non-empty peer addresses of all merged entries, skipping null
        // transactions and peers, and then passes them to store.refresh as a list.
        for (TL_wallet.walletTransaction transaction : (ArrayList<TL_wallet.walletTransaction>) this.merged) {
            String address;
            if (transaction != null && transaction.peer != null && (address = transaction.peer.address) != null && !address.isEmpty()) {
                addresses.add(address);
            }
        }
        index.clear();
        store.refresh(4, new ArrayList<>(addresses));
    }

    /**
     * pagingCursor starts empty and both request ids start at -1, so no request is in flight.
     */
    /** Set once the server returned a short page: there is nothing older to fetch. */
    public boolean endReached;

    /** Keeps tx findable by its id. */
    public final void indexTransaction(TL_wallet.walletTransaction tx) {
        if (!TextUtils.isEmpty(tx.id)) {
            this.byId.put(tx.id, tx);
        }
    }

    /** Keeps tx tracked as a pending entry under its id. */
    public final void markPending(TL_wallet.walletTransaction tx) {
        if (!TextUtils.isEmpty(tx.id)) {
            this.knownIds.add(tx.id);
            this.pendingByKey.put(tx.id, tx);
        }
    }

    public WalletTransactionManager(WalletModel walletModel) {
        this.wallet = walletModel;
        this.store = new TransactionStore();
        this.transactions = new ArrayList();
        this.merged = new ArrayList();
        this.knownIds = new HashSet();
        this.byId = new HashMap();
        this.pendingByKey = new HashMap();
        this.pagingCursor = "";
        this.latestRequestId = -1;
        this.pageRequestId = -1;
    }
}
