package app.ui.emoji;

import android.content.Context;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.u6_2;

/** The sheet of one star gift: the gift, and the message it came in (null when opened without one). */
public class StarGiftSheet extends BottomSheet {
    public final int currentAccount;
    public MessageObject giftMessage;
    private TL_stars.StarGift gift;

    public StarGiftSheet(Context context, int account, TL_stars.StarGift gift, MessageObject giftMessage, u6_2 resourcesProvider) {
        super(context, false, resourcesProvider);
        this.currentAccount = account;
        this.gift = gift;
        this.giftMessage = giftMessage;
    }

    public TL_stars.StarGift getGift() {
        return gift;
    }
}
