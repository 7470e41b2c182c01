/*
 * A bottom sheet for the stars of one dialog on one account; the static accessors read a sheet's
 * account and the resources provider inherited from BottomSheet.
 */
package app.ui.emoji;

import android.content.Context;

import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.u6_2;

/** The stars sheet of a dialog (a channel or bot balance). */
public class StarsSheet extends BottomSheet {
    public final int currentAccount;
    public final long dialogId;

    public StarsSheet(Context context, int currentAccount, long dialogId, u6_2 resourcesProvider) {
        super(context, false, resourcesProvider);
        this.currentAccount = currentAccount;
        this.dialogId = dialogId;
    }

    /**
     * Static accessors let callers read these values from a sheet reference without calling
     * instance methods on it.
     */
    public static int accountOf(StarsSheet sheet) {
        return sheet.currentAccount;
    }

    public static u6_2 resourcesProviderOf(StarsSheet sheet) {
        return sheet.resourcesProvider;
    }
}
