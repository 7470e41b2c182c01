/* Stand-in for a library's counted multiset (its renamed internals can't be had). One element of a counted collection with its count. */
package app.collect;

public final class Entry {
    public final Object element;
    private final int count;

    public Entry(Object element, int count) {
        this.element = element;
        this.count = count;
    }

    public int count() {
        return count;
    }
}
