/* Stand-in for a library's counted multiset (its renamed internals can't be had). An immutable counted collection: each element is there as often as its count says, in insertion order. */
package app.collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ImmutableMultimap extends MultimapBase {
    public static final ImmutableMultimap EMPTY;

    static {
        Storage empty = new Storage();
        empty.init(0);
        EMPTY = new ImmutableMultimap(empty);
    }

    public final Storage storage;

    public ImmutableMultimap(Storage storage) {
        this.storage = storage;
    }

    public int count(Object element) {
        int i = storage.indexOf(element);
        return i < 0 ? 0 : storage.values[i];
    }

    public Set entrySet() {
        return new EntrySet(storage);
    }

    @Override
    public Set entries() {
        return entrySet();
    }

    @Override
    public Iterator<Object> iterator() {
        List<Object> all = new ArrayList<>();
        for (int i = 0; i < storage.size; i++) all.addAll(Collections.nCopies(storage.values[i], storage.keys[i]));
        return Collections.unmodifiableList(all).iterator();
    }

    @Override
    public int size() {
        int n = 0;
        for (int i = 0; i < storage.size; i++) n += storage.values[i];
        return n;
    }
}
