package org.telegram.ui.Components;

import android.animation.TimeInterpolator;
import android.os.SystemClock;
import android.view.View;

/**
 * A value that eases to a new target over a duration while the parent view is drawn: each
 * animateValue call returns the value for now and invalidates the parent until it arrives.
 */
public class AnimatedFloat {

    private final View parent;
    private final long duration;
    private final TimeInterpolator interpolator;
    private boolean set;
    private float value;
    private float from;
    private float target;
    private long start;

    public AnimatedFloat(View parent, long duration, TimeInterpolator interpolator) {
        this.parent = parent;
        this.duration = duration;
        this.interpolator = interpolator;
    }

    public float animateValue(boolean force, float to) {
        long now = SystemClock.uptimeMillis();
        if (!set || force || duration <= 0) {
            set = true;
            value = from = target = to;
            return value;
        }
        if (to != target) {
            from = value;
            target = to;
            start = now;
        }
        float t = Math.min(1f, (now - start) / (float) duration);
        value = from + (target - from) * interpolator.getInterpolation(t);
        if (t < 1f && parent != null) {
            parent.invalidate();
        }
        return value;
    }

    public float animate(boolean force, float to) {
        return animateValue(force, to);
    }

    /** animateValue towards 1 (true) or 0 (false). */
    public float animateState(boolean on) {
        return animateValue(false, on ? 1f : 0f);
    }

    public float forceState(boolean on) {
        return animateValue(true, on ? 1f : 0f);
    }

    public float get() {
        return value;
    }
}
