package org.telegram.ui.Wallet;

import org.telegram.tgnet.tl.TL_wallet;

/** An NFT row of a wallet view; tapping it selects the NFT in the view's list. */
public class NftHolder {

    public final WalletNftList.Owner view;
    public final TL_wallet.nftItem item;

    public NftHolder(WalletNftList.Owner view, TL_wallet.nftItem item) {
        this.view = view;
        this.item = item;
    }
}
