/* Stand-in for a library's counted multiset (its renamed internals can't be had). Builds the counts of an immutable counted collection. */
package app.collect;

public final class Builder {
    public boolean built;
    public Storage storage;

    public Builder put(int count, Object element) {
        if (element == null) throw new NullPointerException("element");
        if (count < 0) throw new IllegalArgumentException("count " + count);
        if (count > 0) storage.add(element, count);
        return this;
    }

    public Builder add(Object element) {
        return put(1, element);
    }
}
