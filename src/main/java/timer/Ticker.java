package timer;

/** Counts down once a second while running and reports each new value to its listener. */
public class Ticker {
    public long remaining;
    public boolean running;
    public Listener listener;
    public Runnable tick;

    public interface Listener {
        void onTick(long remaining);
    }
}
