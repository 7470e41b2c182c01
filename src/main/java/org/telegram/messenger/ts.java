package org.telegram.messenger;

import app.boost.ui.DispatchTask;

/**
 * Observer that keeps a fragment in step with the theme and preferences: on each event it
 * repaints the fragment's action bar and view from the current theme, then runs the optional
 * callback c.
 */
public class ts implements NotificationCenter.NotificationCenterDelegate {

    /** The fragment (a BaseFragment). */
    public final Object b;
    /** Runs after the repaint; may be null. */
    public final Object c;

    public ts(Object fragment, Runnable callback) {
        this.b = fragment;
        this.c = callback;
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        new DispatchTask(this, 13).run();
    }
}
