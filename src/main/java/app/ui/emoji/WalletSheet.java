/*
 * A bottom sheet that records only which account it belongs to, created without a resources
 * provider.
 */
package app.ui.emoji;

import android.content.Context;

import org.telegram.ui.ActionBar.BottomSheet;

/** The wallet sheet of an account. */
public class WalletSheet extends BottomSheet {
    public final int account;

    public WalletSheet(Context context, int account) {
        super(context, false, null);
        this.account = account;
    }
}
