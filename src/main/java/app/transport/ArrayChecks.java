/*
 * Checks that the first length entries of an array are non-null, and stops with a
 * NullPointerException at the first null.
 */
package app.transport;

public abstract class ArrayChecks {
    public static void checkNotNullElements(Object[] array, int length) {
        int i = 0;
        // A length of zero or less checks nothing, and a length past the array's end fails with
        // ArrayIndexOutOfBoundsException.
        while (i < length) {
            if (array[i] != null) {
                i++;
            } else {
                throw new NullPointerException(ha.d.m(i, "at index "));
            }
        }
    }
}
