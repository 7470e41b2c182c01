package app.ui.emoji;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_stars;

/** A list of stars transactions that starts over when reloaded. */
public class TransactionsList {
    public final ArrayList<TL_stars.StarsTransaction> transactions = new ArrayList<>();
    public String offset;
    public boolean endReached;
    public Runnable loader;

    public void reload() {
        transactions.clear();
        offset = null;
        endReached = false;
        if (loader != null) {
            loader.run();
        }
    }
}
