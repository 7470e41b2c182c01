package org.telegram.ui.Wallet;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.ui.web.HistoryEntry;

/** The browser history in memory: entries newest first, by id; callbacks wait for the first load. */
public class BrowserHistoryStore {
    public static final BrowserHistoryStore instance = new BrowserHistoryStore();

    public final ArrayList<Object> entries = new ArrayList<>();
    public final HashMap<Long, HistoryEntry> entriesById = new HashMap<>();
    public boolean loaded;
    public boolean loading;
    public ArrayList<Object> callbacks;
}
