/*
 * Immutable selection record with a start and end index, a count and a start time; EMPTY marks no
 * selection, with index and time set to -1.
 */
package cyrimex;

public final class SelectionRange {
    public static final SelectionRange EMPTY = new SelectionRange(-1, 0, 0, -1L);
    public final long startTime;
    public final int startIndex;
    public final int endIndex;
    public final int count;

    public SelectionRange(int startIndex, int endIndex, int count, long startTime) {
        this.startTime = startTime;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.count = count;
    }
}
