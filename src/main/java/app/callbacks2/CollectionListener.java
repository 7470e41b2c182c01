package app.callbacks2;

import org.telegram.messenger.d20;

/** Asked to rename a gift collection: shows the title and hands the new one to the callback. */
public interface CollectionListener {
    void onCollection(String title, d20 callback);
}
