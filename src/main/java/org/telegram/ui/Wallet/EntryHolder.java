package org.telegram.ui.Wallet;

import app.ui.emoji.EntryAction;

import org.telegram.tgnet.tl.TL_wallet;

/** A selected NFT entry of a wallet view; removing it unselects the NFT in the view's list. */
public class EntryHolder implements EntryAction {

    public final WalletNftList.Owner view;
    public final TL_wallet.nftItem nft;

    public EntryHolder(WalletNftList.Owner view, TL_wallet.nftItem nft) {
        this.view = view;
        this.nft = nft;
    }
}
