package org.telegram.messenger;

import java.util.ArrayList;

/** Work put aside until the app is ready: y is the shared list, a() runs and clears it. */
public class m2_2 {
    public static final m2_2 y = new m2_2();

    private final ArrayList<Runnable> pending = new ArrayList<>();

    public synchronized void add(Runnable task) {
        pending.add(task);
    }

    public void a() {
        ArrayList<Runnable> tasks;
        synchronized (this) {
            tasks = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
