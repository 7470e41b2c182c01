package org.telegram.messenger;

import java.util.HashMap;

/** A small in-memory key/value cache. */
public class LocalCache {
    private final HashMap<Object, Object> items = new HashMap<>();

    public synchronized void put(Object key, Object value) {
        items.put(key, value);
    }

    /** A copy of the current contents. */
    public synchronized HashMap snapshot() {
        return new HashMap<>(items);
    }
}
