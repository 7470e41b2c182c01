package org.telegram.ui.Wallet;

import org.telegram.tgnet.tl.TL_wallet;

/** The editor of the profile's wallet card; ignores server updates while the user edits. */
public class CardEditor {
    public boolean ignoreUpdates;
    public TL_wallet.card card;

    public void setCard(TL_wallet.card card) {
        this.card = card;
    }
}
