package org.telegram.ui.Components;

/** The step a request answer leads to on the UI thread; its screen is not part of this program, so only the answer is kept here. */
public class ComponentTask implements Runnable {
    public final Object[] args;
    public final int kind;

    public ComponentTask(int kind, Object a0, Object a1, Object a2) {
        this.args = new Object[]{a0, a1, a2};
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
