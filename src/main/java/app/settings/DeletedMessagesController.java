package app.settings;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.telegram.messenger.AndroidUtilities;

/**
 * Holds the ids of the kept deleted messages of each chat once loaded from the store, so the chat
 * screen can mark them; listeners run on the UI thread after each load.
 */
public final class DeletedMessagesController {
    public interface Listener {
        void onDeletedMessagesLoaded(int account, long dialogId, ArrayList<Integer> ids);
    }

    public static final ConcurrentHashMap<String, ArrayList<Integer>> loaded = new ConcurrentHashMap<>();
    public static final ArrayList<Listener> listeners = new ArrayList<>();

    private static String key(int account, long dialogId) {
        return account + ":" + dialogId;
    }

    public static void onDeletedMessagesLoaded(int account, long dialogId, ArrayList<Integer> ids) {
        ArrayList<Integer> copy = ids != null ? new ArrayList<>(ids) : new ArrayList<>();
        loaded.put(key(account, dialogId), copy);
        AndroidUtilities.runOnUIThread(() -> {
            ArrayList<Listener> snapshot;
            synchronized (listeners) {
                snapshot = new ArrayList<>(listeners);
            }
            for (Listener l : snapshot) {
                l.onDeletedMessagesLoaded(account, dialogId, copy);
            }
        });
    }

    /** The loaded ids of a chat; empty when none were loaded. */
    public static ArrayList<Integer> getDeletedIds(int account, long dialogId) {
        ArrayList<Integer> ids = loaded.get(key(account, dialogId));
        return ids != null ? ids : new ArrayList<>();
    }

    public static void addListener(Listener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public static void removeListener(Listener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }
}
