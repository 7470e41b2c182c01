/*
 * Keeps the gift page, its list adapter and the adapter's account (read once, at construction).
 * Each refresh call adds one to the counter and asks the page to lay out and redraw again.
 */
package app.callbacks2;

import app.ui.emoji.SavedGiftsList;

/** Updates a gift page after a gift was transferred away. */
public class GiftTransferHandler {
    public final GiftItemsActivity activity;
    public final SavedGiftsList adapter;
    public final int account;
    public int refreshes;

    public GiftTransferHandler(GiftItemsActivity activity, SavedGiftsList adapter) {
        this.activity = activity;
        this.adapter = adapter;
        this.account = adapter.currentAccount;
    }

    public void refresh(boolean animated) {
        refreshes++;
        activity.requestLayout();
        activity.invalidate();
    }
}
