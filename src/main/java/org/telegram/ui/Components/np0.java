package org.telegram.ui.Components;

/** Called by the delete dialog of the media layout once messages are deleted: ends the selection. */
public class np0 implements Runnable {
    public final SharedMediaLayout layout;
    public final int kind;

    public np0(SharedMediaLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public void run() {
        layout.V(true);
    }
}
