package org.telegram.ui;

/** An in-app browser action by code (the browser screen is not part of this program). */
public class q_2 implements Runnable {
    public final g4_2 viewer;
    public final int code;

    public q_2(g4_2 viewer, int code) {
        this.viewer = viewer;
        this.code = code;
    }

    @Override
    public void run() {
    }
}
