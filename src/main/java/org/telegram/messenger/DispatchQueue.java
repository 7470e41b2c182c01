package org.telegram.messenger;

import android.os.Handler;
import android.os.HandlerThread;

/** A background thread that runs posted runnables one after another, in order. */
public class DispatchQueue {

    private final Handler handler;

    public DispatchQueue(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void postRunnable(Runnable runnable) {
        postRunnable(runnable, 0);
    }

    public void postRunnable(Runnable runnable, long delay) {
        if (delay == 0) {
            handler.post(runnable);
        } else {
            handler.postDelayed(runnable, delay);
        }
    }

    public void cancelRunnable(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    public void c(Runnable runnable) {
        postRunnable(runnable, 0);
    }

    public void d(Runnable runnable, long delay) {
        postRunnable(runnable, delay);
    }

    public void a(Runnable runnable) {
        cancelRunnable(runnable);
    }
}
