/*
 * Spring-animation end callback that finishes its OpenTracker.
 */
package listeners;

import tracking.OpenTracker;

/** Finishes an OpenTracker when a spring animation ends (kind 2). */
public final class TrackerEndListener implements q1.e_2 {
    public final OpenTracker tracker;
    public final int kind;

    public TrackerEndListener(OpenTracker tracker, int kind) {
        this.tracker = tracker;
        this.kind = kind;
    }

    @Override
    public void a(q1.f_2 animation, boolean canceled, float value, float velocity) {
        // Runs whether the animation ended normally or was canceled.
        tracker.finish();
    }
}
