package org.telegram.ui;

/** A chat action waiting for a confirmation. */
public class u8_2 implements Runnable {
    public final Runnable action;

    public u8_2(Runnable action) {
        this.action = action;
    }

    @Override
    public void run() {
        if (action != null) {
            action.run();
        }
    }
}
