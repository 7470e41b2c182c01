package app.stories;

/** Hears upload progress of the item at an index. */
public interface ProgressListener {
    void onProgress(Float progress, int index);
}
