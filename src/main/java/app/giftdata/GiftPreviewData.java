package app.giftdata;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_stars;

/** The sample attributes of a gift's upgrade preview. */
public class GiftPreviewData {
    public final TL_stars.StarGift gift;
    public final ArrayList<TL_stars.StarGiftAttribute> attributes = new ArrayList<>();

    public GiftPreviewData(TL_stars.StarGift gift) {
        this.gift = gift;
    }
}
