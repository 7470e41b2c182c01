package app.boost.ui;

/** One gift of a gift dialog: its id and the gift object it stands for. */
public final class GiftEntry {
    public final long giftId;
    public final Object gift;

    public GiftEntry(long giftId, Object gift) {
        this.giftId = giftId;
        this.gift = gift;
    }
}
