/*
 * Receives the server's answer to a can-purchase-store check made for a Premium gift from a send
 * sheet. Any error, or any answer that is not TL_boolTrue, stops the send button's loading; a true
 * answer changes nothing here.
 */
package handlers;

import gifts.SendGiftSheet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** Server answer whether a store purchase may be made; a refusal stops the send button's loading. */
public final class CanPurchaseDelegate implements RequestDelegate {
    public final SendGiftSheet sheet;
    public final TLRPC.TL_inputStorePaymentGiftPremium payload;
    public final TLRPC.TL_payments_canPurchaseStore request;
    public final int kind;

    public CanPurchaseDelegate(SendGiftSheet sheet, TLRPC.TL_inputStorePaymentGiftPremium payload, TLRPC.TL_payments_canPurchaseStore request, int kind) {
        this.sheet = sheet;
        this.payload = payload;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run(TLObject response, TLRPC.TL_error error) {
        if (error != null || !(response instanceof TLRPC.TL_boolTrue)) {
            // Posted to the UI thread because setLoading changes a view.
            AndroidUtilities.runOnUIThread(() -> sheet.sendButton.setLoading(false));
        }
    }
}
