package completion;

import cache.CacheCleaner;

/** Posted when a job is done: kind 25 tells a cache cleaner how many bytes it freed. */
public class CompleteCallback implements Runnable {
    public final Object target;
    public final long value;
    public final int kind;

    public CompleteCallback(Object target, long value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((CacheCleaner) target).onCleared(value);
    }
}
