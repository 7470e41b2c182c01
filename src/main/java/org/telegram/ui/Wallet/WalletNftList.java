package org.telegram.ui.Wallet;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.tgnet.tl.TL_wallet;

import java.util.ArrayList;

/** The NFTs of a wallet with the ones the user selected (e.g. for a transfer). */
public class WalletNftList {

    /** A wallet view that shows an NFT list. */
    public static class Owner extends FrameLayout {
        public WalletNftList nftList;

        public Owner(Context context) {
            super(context);
        }
    }

    public final ArrayList<TL_wallet.nftItem> items = new ArrayList<>();
    public final ArrayList<TL_wallet.nftItem> selected = new ArrayList<>();
    private boolean ready;

    /** Replaces the items once they are loaded. */
    public void setItems(ArrayList<TL_wallet.nftItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        selected.retainAll(items);
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public int indexOf(TL_wallet.nftItem item) {
        return items.indexOf(item);
    }

    public void select(int index) {
        if (index >= 0 && index < items.size() && !selected.contains(items.get(index))) {
            selected.add(items.get(index));
        }
    }

    public void unselect(TL_wallet.nftItem item) {
        selected.remove(item);
    }
}
