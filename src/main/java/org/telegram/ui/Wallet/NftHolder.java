package org.telegram.ui.Wallet;

import app.ui.emoji.NftAction;

import org.telegram.tgnet.tl.TL_wallet;

/** An NFT row of a wallet view; a long tap on it selects the NFT in the view's list. */
public class NftHolder implements NftAction {

    public final WalletNftList.Owner view;
    public final TL_wallet.nftItem item;

    public NftHolder(WalletNftList.Owner view, TL_wallet.nftItem item) {
        this.view = view;
        this.item = item;
    }
}
