package boost;

import org.telegram.messenger.d20;

/** Kind 4: answers a list callback with an empty list (nothing to load). */
public class CallbackTask implements Runnable {
    public final d20 callback;
    public final int kind;

    public CallbackTask(d20 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.a(new java.util.ArrayList<>());
    }
}
