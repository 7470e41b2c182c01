package callbacks;

import tracking.OpenTracker;

/** Finishes an OpenTracker when run (kind 10: an animation ended). */
public final class TrackerCallback implements Runnable {
    public final OpenTracker tracker;
    public final int kind;

    public TrackerCallback(OpenTracker tracker, int kind) {
        this.tracker = tracker;
        this.kind = kind;
    }

    @Override
    public void run() {
        tracker.finish();
    }
}
