package org.telegram.ui;

import android.content.Intent;
import android.net.Uri;

import app.boost.ui.GiftEntry;
import app.ui.emoji.GiftDialog;

import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.OnDialogButtonClickListener;

/**
 * Confirm button of a gift deposit (kind 7): once the deposit payload has arrived, opens a TON
 * transfer of the asked amount to the deposit address in the user's wallet app.
 */
public final class ig_2 implements OnDialogButtonClickListener {

    public final GiftDialog dialog;
    public final long userId;
    public final TL_stars.starGiftDepositPayload[] payloadRef;
    public final GiftEntry entry;
    public final int kind;

    public ig_2(GiftDialog dialog, long userId, TL_stars.starGiftDepositPayload[] payloadRef, GiftEntry entry, int kind) {
        this.dialog = dialog;
        this.userId = userId;
        this.payloadRef = payloadRef;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public void onClick(AlertDialog alert, int which) {
        TL_stars.starGiftDepositPayload payload = payloadRef[0];
        if (payload == null || payload.address == null) {
            return;
        }
        Uri uri = Uri.parse("ton://transfer/" + payload.address).buildUpon()
                .appendQueryParameter("amount", String.valueOf(payload.amount))
                .appendQueryParameter("text", payload.slug != null ? payload.slug : "")
                .build();
        try {
            alert.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception ignored) {
            // No wallet app can take the transfer.
        }
    }
}
