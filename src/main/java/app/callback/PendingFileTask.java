package app.callback;

import java.io.File;

import org.telegram.messenger.d20;

/** Hands the file put in the one-slot holder to the callback that waits for it. */
public class PendingFileTask implements Runnable {
    public final File[] slot;
    public final d20 callback;

    public PendingFileTask(File[] slot, d20 callback) {
        this.slot = slot;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.a(slot[0]);
    }
}
