/* Stand-in for a library's counted multiset (its renamed internals can't be had). Element counts in insertion order: keys[i] is in the collection values[i] times. */
package app.collect;

import java.util.Arrays;

public final class Storage {
    public Object[] keys = new Object[0];
    public int[] values = new int[0];
    public int size;

    public void init(int expectedSize) {
        keys = new Object[Math.max(expectedSize, 1)];
        values = new int[keys.length];
        size = 0;
    }

    public void ensureCapacity(int capacity) {
        if (capacity > keys.length) {
            keys = Arrays.copyOf(keys, capacity);
            values = Arrays.copyOf(values, capacity);
        }
    }

    public int indexOf(Object key) {
        for (int i = 0; i < size; i++) if (keys[i].equals(key)) return i;
        return -1;
    }

    public void add(Object key, int count) {
        int i = indexOf(key);
        if (i < 0) {
            ensureCapacity(Math.max(size + 1, keys.length * 2));
            i = size++;
            keys[i] = key;
        }
        values[i] += count;
    }
}
