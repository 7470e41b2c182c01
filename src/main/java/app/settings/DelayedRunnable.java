/*
 * Runs one of two jobs chosen by `mode`. The two-argument constructor always sets mode 0, which
 * uses `startTime` as a chat id. The three-argument constructor takes any mode. Every non-zero
 * mode coalesces repeated calls into one delayed run of `task` on the UI thread.
 */
package app.settings;

import org.telegram.messenger.AndroidUtilities;

// Mode 0 removes the lock of the chat whose id is in startTime and runs the task;
// the other modes reschedule the task on the UI thread about 32 ms after startTime.
public final class DelayedRunnable implements Runnable {

    public final int mode;
    public final Runnable task;
    public final long startTime;

    public DelayedRunnable(Runnable task, long startTime) {
        this.mode = 0;
        this.startTime = startTime;
        this.task = task;
    }

    public DelayedRunnable(int mode, long startTime, Runnable task) {
        this.mode = mode;
        this.task = task;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        switch (mode) {
            // This clears the chat's stored password and its session entry before `task` runs.
            // `task` may be null.
            case 0: ChatLockManager.unlock(startTime); if (task != null) task.run(); break;
            case 1: {
                Runnable r = task;
                // Cancelling first drops any pending post of the same runnable, so a burst of
                // calls leaves one run. For example, with `startTime` 10 ms ago the delay is 22
                // ms; at 50 ms ago it is clamped to 0.
                AndroidUtilities.cancelRunOnUIThread(r);
                AndroidUtilities.runOnUIThread(r, Math.max(0L, 32L - (System.currentTimeMillis() - startTime)));
                break;
            }
            case 2: {
                Runnable r = task;
                AndroidUtilities.cancelRunOnUIThread(r);
                AndroidUtilities.runOnUIThread(r, Math.max(0L, 32L - (System.currentTimeMillis() - startTime)));
                break;
            }
            default: {
                Runnable r = task;
                AndroidUtilities.cancelRunOnUIThread(r);
                AndroidUtilities.runOnUIThread(r, Math.max(0L, 32L - (System.currentTimeMillis() - startTime)));
                break;
            }
        }
    }
}
