package org.telegram.ui;

import java.util.Comparator;

import org.telegram.tgnet.tl.TL_wallet;

/** Orders list entries; kind 11 orders wallet transactions newest first (a later date comes first). */
public class TransactionComparator implements Comparator<Object> {

    public final int kind;

    public TransactionComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return Integer.compare(((TL_wallet.walletTransaction) b).date, ((TL_wallet.walletTransaction) a).date);
    }
}
