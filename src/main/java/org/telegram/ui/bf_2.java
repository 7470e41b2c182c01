package org.telegram.ui;

import android.widget.TextView;

import app.ui.emoji.GiftDialog;

import org.telegram.messenger.ResultCallback;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;

/**
 * Reply to a gift deposit request (kind 7): keeps the deposit payload for the confirm button and
 * shows the amount to pay (or the error) in the alert, unless the alert was already cancelled.
 */
public final class bf_2 implements ResultCallback {

    public final GiftDialog dialog;
    public final boolean[] cancelledFlag;
    public final TextView amountView;
    public final TL_stars.starGiftDepositPayload[] payloadRef;
    public final Runnable[] cancelledCallbackRef;
    public final int kind;

    public bf_2(GiftDialog dialog, boolean[] cancelledFlag, TextView amountView, TL_stars.starGiftDepositPayload[] payloadRef,
                Runnable[] cancelledCallbackRef, int kind) {
        this.dialog = dialog;
        this.cancelledFlag = cancelledFlag;
        this.amountView = amountView;
        this.payloadRef = payloadRef;
        this.cancelledCallbackRef = cancelledCallbackRef;
        this.kind = kind;
    }

    @Override
    public void onResult(Object response, Object error) {
        if (cancelledFlag[0]) {
            return;
        }
        if (response instanceof TL_stars.starGiftDepositPayload) {
            TL_stars.starGiftDepositPayload payload = (TL_stars.starGiftDepositPayload) response;
            payloadRef[0] = payload;
            amountView.setText(String.format(java.util.Locale.US, "%.2f TON", payload.amount / 1e9));
        } else if (error instanceof TLRPC.TL_error) {
            amountView.setText(((TLRPC.TL_error) error).text);
        }
    }
}
