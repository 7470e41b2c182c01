/*
 * Stand-in for the ML kit's LazyInstanceMap: get(key) builds the instance for a key once with h
 * and hands the same one back afterwards.
 */
package com.google.android.gms.common.api;

import java.util.HashMap;
import java.util.Map;

public abstract class q_2 {
    private final Map<Object, Object> instances;

    public q_2(int capacity) {
        instances = new HashMap<>(capacity);
    }

    public abstract Object h(Object key);

    public Object get(Object key) {
        synchronized (instances) {
            Object value = instances.get(key);
            if (value == null) {
                value = h(key);
                instances.put(key, value);
            }
            return value;
        }
    }
}
