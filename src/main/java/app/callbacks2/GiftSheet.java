package app.callbacks2;

import android.content.Context;

import org.telegram.ui.ActionBar.BottomSheet;

/** The sheet for sending a gift to a user; onGiftSent runs once a gift went out. */
public class GiftSheet extends BottomSheet {
    public final long userId;
    public Runnable onGiftSent;

    public GiftSheet(Context context, int currentAccount, long userId) {
        super(context, false, null);
        this.currentAccount = currentAccount;
        this.userId = userId;
    }
}
