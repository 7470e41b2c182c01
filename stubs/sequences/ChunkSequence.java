// Stand-in for the media player library's media chunk iterator.
package sequences;

public interface ChunkSequence {
    boolean next();

    long getStartTime();

    long getEndTime();
}
