// Stand-in for a collections library's LongSparseArray (renamed): long keys in ascending order
// with a value each; m() is the size, j(i) the i-th key.
package a0;

import java.util.TreeMap;

public class h<E> {
    private final TreeMap<Long, E> map = new TreeMap<>();

    public void k(long key, E value) {
        map.put(key, value);
    }

    public E e(long key) {
        return map.get(key);
    }

    public int m() {
        return map.size();
    }

    public long j(int index) {
        int i = 0;
        for (Long key : map.keySet()) {
            if (i++ == index) {
                return key;
            }
        }
        throw new ArrayIndexOutOfBoundsException(index);
    }
}
