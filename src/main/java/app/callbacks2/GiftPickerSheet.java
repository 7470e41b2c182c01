/*
 * A bottom sheet that keeps its account, the gifts its adapter offers, a flag on on-chain gifts
 * and the callback a picked gift goes to; its constructor only stores these and builds no views.
 */
package app.callbacks2;

import android.content.Context;

import java.util.ArrayList;

import org.telegram.messenger.ResultCallback;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.u6_2;
import org.telegram.ui.Components.GiftListItem;

/** A sheet for picking one gift; the picked gift goes to selectCallback. */
public class GiftPickerSheet extends BottomSheet {
    /** The gifts shown. */
    public static class Adapter {
        public final ArrayList<GiftListItem> items = new ArrayList<>();

        public GiftListItem getItem(int index) {
            // An index outside 0 to size-1 yields null instead of throwing: with three items, both
            // 3 and -1 give null.
            return index >= 0 && index < items.size() ? items.get(index) : null;
        }
    }

    public final int currentAccount;
    public final Adapter adapter = new Adapter();
    public boolean restrictOnchainGifts;
    public final ResultCallback selectCallback;

    public GiftPickerSheet(Context context, int currentAccount, u6_2 resourcesProvider, ResultCallback selectCallback) {
        super(context, false, resourcesProvider);
        this.currentAccount = currentAccount;
        this.selectCallback = selectCallback;
    }
}
