/*
 * Accumulates paged results: applyResults appends each page's items, users and chats, then updates
 * the total, next offset and end flag and runs onLoaded.
 */
package app.ui.emoji;

import java.util.ArrayList;

/** Pages of loaded results with the users and chats they mention. */
public class ResultsLoader {
    public final ArrayList<Object> items = new ArrayList<>();
    public final ArrayList<Object> users = new ArrayList<>();
    public final ArrayList<Object> chats = new ArrayList<>();
    public int totalCount;
    public long nextOffset;
    public boolean loading;
    public boolean endReached;
    public Runnable onLoaded;

    public static void applyResults(ResultsLoader loader, ArrayList items, Integer totalCount, Long nextOffset,
                                    ArrayList users, ArrayList chats) {
        // Loading is cleared first, so onLoaded may start the next page.
        loader.loading = false;
        if (items != null) {
            loader.items.addAll(items);
        }
        if (users != null) {
            loader.users.addAll(users);
        }
        if (chats != null) {
            loader.chats.addAll(chats);
        }
        // Without a server total the count of items held is used, which makes endReached true at
        // once.
        loader.totalCount = totalCount != null ? totalCount : loader.items.size();
        loader.nextOffset = nextOffset != null ? nextOffset : 0;
        // Example: 20 of 50 loaded with offset 20 is not the end; after 30 more, 50 >= 50 ends it.
        // An offset of 0 also ends it.
        loader.endReached = loader.items.size() >= loader.totalCount || loader.nextOffset == 0;
        if (loader.onLoaded != null) {
            loader.onLoaded.run();
        }
    }
}
