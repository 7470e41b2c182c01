package org.telegram.ui;

/** Done callback of yn0's alert. */
public class un0 implements Runnable {
    public final yn0 screen;
    public final int kind;

    public un0(yn0 screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
