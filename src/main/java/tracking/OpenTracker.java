package tracking;

/** Measures how long an opening takes, from start() to finish(); then runs the callback. */
public class OpenTracker {
    public final Runnable onFinished;
    public long startTime;
    public long duration = -1;

    public OpenTracker(Runnable onFinished) {
        this.onFinished = onFinished;
    }

    public void start() {
        startTime = System.currentTimeMillis();
        duration = -1;
    }

    public void finish() {
        if (duration >= 0) {
            return;
        }
        duration = System.currentTimeMillis() - startTime;
        if (onFinished != null) {
            onFinished.run();
        }
    }

    public boolean isFinished() {
        return duration >= 0;
    }
}
