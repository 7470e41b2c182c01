package countdown;

/** Counts down; reaching zero finishes it, going below fails it. */
public class CountdownTask {
    public final Object lock = new Object();
    public boolean cancelled;
    public long remaining;
    public boolean finished;
    public Exception error;

    public CountdownTask(long count) {
        this.remaining = count;
    }

    public void finish() {
        finished = true;
    }

    public void fail(Exception e) {
        error = e;
        finished = true;
    }
}
