/* Index checks for lists. */
package app.media2;

public final class x5_2 {
    /** Checks that index is in [0, size); returns it. */
    public static int a(int index, int size) {
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException("index (" + index + ") must be in [0, " + size + ")");
        return index;
    }
}
