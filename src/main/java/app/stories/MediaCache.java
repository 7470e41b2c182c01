/*
 * Remembers one story media per account number. store replaces the previous entry, get returns
 * null if there is none, and both methods lock on the class.
 */
package app.stories;

import java.util.HashMap;

/** The last story media of each account. */
public final class MediaCache {
    private static final HashMap<Integer, StoryMedia> lastMedia = new HashMap<>();

    private MediaCache() {
    }

    public static synchronized void store(int account, StoryMedia media) {
        lastMedia.put(account, media);
    }

    public static synchronized StoryMedia get(int account) {
        return lastMedia.get(account);
    }
}
