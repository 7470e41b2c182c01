/*
 * Runnable that acts on a GridPage's list: kind 0 scrolls it vertically by amount pixels, and any
 * other kind sets amount as its span count.
 */
package app.callbacks2;

import org.telegram.ui.Components.q51;

public final class ScrollSpanTask implements Runnable {
    public final int kind;
    public final GridPage holder;
    public final int amount;

    /**
     * Argument order differs from field order: kind comes last here.
     */
    public ScrollSpanTask(GridPage holder, int amount, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.amount = amount;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Scrolls on the y axis only, by amount.
                holder.listView.scrollBy(0, amount);
                return;
            }
            default: {
                q51 spanAdjustable = holder.listView;
                // The span change is skipped when the list is absent.
                if (spanAdjustable != null) {
                    spanAdjustable.setSpanCount(amount);
                }
                return;
            }
        }
    }
}
