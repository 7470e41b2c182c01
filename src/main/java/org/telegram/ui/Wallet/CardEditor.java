package org.telegram.ui.Wallet;

import org.telegram.tgnet.tl.TL_wallet;

/** The editor of the profile's wallet card; ignores server updates while the user edits. */
public class CardEditor {
    public boolean ignoreUpdates;
    public TL_wallet.card card;
    /** The field showing the card's address (a card without one shows the wallet's own address). */
    public android.widget.EditText addressField;
    public String ownAddress;

    public void setCard(TL_wallet.card card) {
        this.card = card;
        if (addressField != null) {
            addressField.setText(card.address != null ? card.address : ownAddress);
            ignoreUpdates = false;
        }
    }
}
