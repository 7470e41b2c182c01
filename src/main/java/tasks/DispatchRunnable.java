package tasks;

import cyrimex.PageButtonRowView;

/** A deferred UI step on a target; kind 17: redraw the buttons of a button row after a colour change. */
public final class DispatchRunnable implements Runnable {

    public final Object target;
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 17) {
            PageButtonRowView row = (PageButtonRowView) target;
            for (Object button : row.buttonViews) {
                ((android.view.View) button).invalidate();
            }
        }
    }
}
