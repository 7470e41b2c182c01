package cache;

/** Clears the caches; after the work it learns how many bytes were freed and runs onDone. */
public class CacheCleaner {
    public long freedBytes;
    public boolean done;
    public Runnable onDone;

    public void onCleared(long bytes) {
        freedBytes = bytes;
        done = true;
        if (onDone != null) {
            onDone.run();
        }
    }
}
