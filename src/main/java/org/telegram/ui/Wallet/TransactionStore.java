package org.telegram.ui.Wallet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The peer addresses seen in the history, and, per address, the position at which it first
 * appears in the last refreshed list of the given kind.
 */
public class TransactionStore {

    public final HashSet addresses = new HashSet();
    public final HashMap index = new HashMap();
    public int kind;

    public void refresh(int kind, ArrayList list) {
        this.kind = kind;
        index.clear();
        for (int i = 0; i < list.size(); i++) {
            if (!index.containsKey(list.get(i))) {
                index.put(list.get(i), i);
            }
        }
    }
}
