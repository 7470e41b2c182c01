package org.telegram.ui.ActionBar;

/** A UI-thread step; kind 29 tells a success listener that its request went through. */
public class ActionBarTask implements Runnable {
    public final Object target;
    public final int kind;

    public ActionBarTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 29) {
            ((settings.SuccessListener) target).onSuccess();
        }
    }
}
