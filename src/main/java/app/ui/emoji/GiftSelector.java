/*
 * Stores the chosen gift, then runs each listener over a copy of the list, so listeners may add or
 * remove listeners while it runs.
 */
package app.ui.emoji;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_stars;

/** Holds the selected gift; listeners hear each selection. */
public class GiftSelector {
    public TL_stars.StarGift selected;
    public final ArrayList<Runnable> listeners = new ArrayList<>();

    public void select(TL_stars.StarGift gift, boolean animated) {
        selected = gift;
        for (Runnable listener : new ArrayList<>(listeners)) {
            listener.run();
        }
    }
}
