/* Index checks. */
package app.util;

public final class Preconditions {
    /**
     * Returns index unchanged when 0 <= index < size; index 3 with size 3 throws.
     */
    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException("index (" + index + ") must be in [0, " + size + ")");
        return index;
    }
}
