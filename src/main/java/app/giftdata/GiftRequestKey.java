package app.giftdata;

/** Identifies one payment-form request for a gift to a peer; compared by identity. */
public final class GiftRequestKey {
    public final long giftId;
    public final long peerId;

    public GiftRequestKey(long giftId, long peerId) {
        this.giftId = giftId;
        this.peerId = peerId;
    }
}
