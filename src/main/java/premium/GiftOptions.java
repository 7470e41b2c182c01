package premium;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** The Premium gift options offered for a user, and the store product of the gift option. */
public final class GiftOptions {
    public TLRPC.TL_premiumGiftOption preferredGiftOption, giftOption;
    public TLRPC.TL_premiumGiftCodeOption preferredCodeOption;
    public TLObject defaultOption;
    public e5.i_2 productDetails;
}
