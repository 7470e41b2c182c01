package handlers;

import gifts.SendGiftSheet;

/** Answer of the store to a product query: without a product the send button stops loading. */
public final class StoreProductCallback {
    public final SendGiftSheet sheet;
    public final int kind;

    public StoreProductCallback(SendGiftSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    public void onResult(Object product) {
        if (product == null) sheet.sendButton.setLoading(false);
    }
}
