package app.boost.ui;

import java.util.ArrayList;

import org.telegram.messenger.d20;

/** Posted on the UI thread to end a track request: mode 3 (no client id) delivers an empty track list. */
public final class BoostTask implements Runnable {
    public final d20 callback;
    public final int mode;

    public BoostTask(d20 callback, int mode) {
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (callback != null) callback.a(new ArrayList<>());
    }
}
