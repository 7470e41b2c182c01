/*
 * Keeps visited URLs as a JSON array of id/url objects in the private "browser" preferences file,
 * and mirrors them in memory after a single background load. add always writes to preferences, but
 * changes the in-memory list only once the load has finished. load answers at once when loaded,
 * otherwise queues the callback. Only the first waiting call starts the read on the global queue,
 * and it hands the parsed list and id map to the UI thread.
 */
package org.telegram.ui.Wallet;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.AppContextHolder;
import org.telegram.messenger.ResultListener;
import org.telegram.messenger.Utilities;
import org.telegram.ui.web.HistoryEntry;

/**
 * The browser history: kept in the app's preferences, and in memory once loaded (entries newest first,
 * by id); callbacks wait for the first load, which WalletTask kind 16 finishes.
 */
public class BrowserHistoryStore {
    public static final BrowserHistoryStore instance = new BrowserHistoryStore();

    public final ArrayList<Object> entries = new ArrayList<>();
    public final HashMap<Long, HistoryEntry> entriesById = new HashMap<>();
    public boolean loaded;
    public boolean loading;
    public ArrayList<Object> callbacks;

    private static SharedPreferences prefs() {
        return AppContextHolder.applicationContext.getSharedPreferences("browser", Context.MODE_PRIVATE);
    }

    /** Records a visited page. */
    public synchronized void add(String url) {
        SharedPreferences prefs = prefs();
        // Ids grow by one from the stored last id, so the first entry gets id 1.
        long id = prefs.getLong("history_last_id", 0) + 1;
        try {
            JSONArray stored = new JSONArray(prefs.getString("history", "[]"));
            stored.put(new JSONObject().put("id", id).put("url", url));
            // The array and the last id are written in one edit, so they stay in step.
            prefs.edit().putString("history", stored.toString()).putLong("history_last_id", id).apply();
        } catch (JSONException e) {
            // If the JSON cannot be built or parsed, neither the preferences nor memory change.
            return;
        }
        if (loaded) {
            HistoryEntry entry = new HistoryEntry(id, url);
            // Inserting at index 0 keeps the in-memory list newest first.
            entries.add(0, entry);
            entriesById.put(id, entry);
        }
    }

    /** Hands the history (newest first) to the callback, reading it in the background on first use. */
    public void load(ResultListener callback) {
        if (loaded) {
            // The callback gets a copy, so changes it makes do not reach entries.
            callback.onResult(new ArrayList<>(entries));
            return;
        }
        if (callbacks == null) {
            callbacks = new ArrayList<>();
        }
        callbacks.add(callback);
        // While a read is already running, a caller is only queued.
        if (loading) {
            return;
        }
        loading = true;
        Utilities.globalQueue.postRunnable(() -> {
            ArrayList<Object> list = new ArrayList<>();
            LongSparseArray<HistoryEntry> byId = new LongSparseArray<>();
            try {
                JSONArray stored = new JSONArray(prefs().getString("history", "[]"));
                // Reading the array from its end gives newest first, e.g. stored ids 1, 2, 3 give
                // 3, 2, 1.
                for (int i = stored.length() - 1; i >= 0; i--) {
                    JSONObject o = stored.getJSONObject(i);
                    HistoryEntry entry = new HistoryEntry(o.getLong("id"), o.getString("url"));
                    list.add(entry);
                    byId.put(entry.id, entry);
                }
            } catch (JSONException ignored) {
            }
            // A malformed entry stops the loop, and the entries parsed before it are still handed
            // over.
            AndroidUtilities.runOnUIThread(new WalletTask(16, list, byId));
        });
    }
}
