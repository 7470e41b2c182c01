package app.ui.emoji;

import org.telegram.tgnet.TLRPC;

import app.giftdata.GiftRequestKey;

/** A payment form received for one gift request. */
public final class GiftEntryState {
    public final GiftRequestKey key;
    public final TLRPC.TL_payments_paymentFormStarGift form;

    public GiftEntryState(GiftRequestKey key, TLRPC.TL_payments_paymentFormStarGift form) {
        this.key = key;
        this.form = form;
    }
}
