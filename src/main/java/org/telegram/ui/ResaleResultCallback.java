package org.telegram.ui;

import app.callbacks2.GiftPickerSheet;

import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.AlertDialog;

/**
 * Ends the resale flow of a gift picked in a gift picker: closes the progress dialog and, when the
 * gift was bought (result 1), passes it to the picker's callback and closes the picker.
 */
public final class ResaleResultCallback implements ResultListener {

    public final GiftPickerSheet sheet;
    public final AlertDialog progressDialog;
    public final Object currency;
    public final TL_stars.TL_starGiftUnique gift;
    public final long userId;

    public ResaleResultCallback(GiftPickerSheet sheet, AlertDialog progressDialog, Object currency,
                                TL_stars.TL_starGiftUnique gift, long userId) {
        this.sheet = sheet;
        this.progressDialog = progressDialog;
        this.currency = currency;
        this.gift = gift;
        this.userId = userId;
    }

    @Override
    public void onResult(int result) {
        progressDialog.dismiss();
        if (result == 1) {
            sheet.selectCallback.run(gift);
            sheet.dismiss();
        }
    }
}
