/*
 * A bottom sheet with one fixed line of text that keeps the account, the gift and the dialog id it
 * was opened with for later use.
 */
package gifts;

import android.content.Context;

import org.telegram.tgnet.tl.TL_stars;

/** Preview of a gift for a dialog. */
public class GiftPreviewSheet extends GiftSheetBase {
    public final int currentAccount;
    public final TL_stars.StarGift gift;
    public final long dialogId;

    public GiftPreviewSheet(Context context, int currentAccount, TL_stars.StarGift gift, Object extra, long dialogId, Runnable onClosed, boolean a, boolean b) {
        super(context, null, "Подарок");
        this.currentAccount = currentAccount;
        this.gift = gift;
        this.dialogId = dialogId;
    }
}
