/* Stand-in for a library's counted multiset (its renamed internals can't be had). The (element, count) entries of an ImmutableMultimap. */
package app.collect;

import java.util.AbstractSet;
import java.util.Iterator;

public final class EntrySet extends AbstractSet<Entry> {
    private final Storage storage;

    public EntrySet(Storage storage) {
        this.storage = storage;
    }

    @Override
    public Iterator<Entry> iterator() {
        return new Iterator<Entry>() {
            int i;

            @Override
            public boolean hasNext() {
                return i < storage.size;
            }

            @Override
            public Entry next() {
                Entry e = new Entry(storage.keys[i], storage.values[i]);
                i++;
                return e;
            }
        };
    }

    @Override
    public int size() {
        return storage.size;
    }
}
