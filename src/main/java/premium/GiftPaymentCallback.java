package premium;

import gifts.SendGiftSheet;

/** Result of paying a gift code: stops the loading, closes the sheet when paid. */
public final class GiftPaymentCallback {
    public final SendGiftSheet sheet;
    public final int kind;

    public GiftPaymentCallback(SendGiftSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    public void complete(boolean paid) {
        sheet.sendButton.setLoading(false);
        if (paid) sheet.dismiss();
    }
}
