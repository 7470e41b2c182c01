package gifts;

import android.content.Context;

import org.telegram.messenger.m9_2;

/** Picker of the gifts of an account; giftList holds the loaded gifts. */
public class GiftPickerSheet extends GiftSheetBase {
    public final int currentAccount;
    public m9_2 giftList;

    public GiftPickerSheet(Context context, int currentAccount) {
        super(context, null, "Подарки");
        this.currentAccount = currentAccount;
    }
}
