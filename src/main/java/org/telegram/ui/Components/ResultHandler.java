package org.telegram.ui.Components;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads log_event_dropped rows (log_source, reason, events_dropped_count) from a cursor: the map
 * gets the dropped count per source and reason ("source:reason"), the builder's list gets the
 * sources in the order first seen, and the result is the store's metrics from the map.
 */
public final class ResultHandler implements u5.e {
    public final u5.g_2 store;
    public final HashMap map;
    public final la.u_2 builder;
    public final int kind;

    public ResultHandler(u5.g_2 store, HashMap map, la.u_2 builder, int kind) {
        this.store = store;
        this.map = map;
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Object value) {
        Cursor cursor = (Cursor) value;
        ArrayList<String> sources = builder.d_2 instanceof ArrayList ? (ArrayList<String>) builder.d_2 : new ArrayList<>();
        while (cursor.moveToNext()) {
            String source = cursor.getString(0);
            int reason = cursor.getInt(1);
            int count = cursor.getInt(2);
            String key = source + ":" + reason;
            Integer old = (Integer) map.get(key);
            map.put(key, (old != null ? old : q5.a_2.e) + count);
            if (!sources.contains(source)) {
                sources.add(source);
            }
        }
        builder.d_2 = sources;
        return new q5.a_2(map);
    }
}
