package org.telegram.ui.Components;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/** Shared animation curves. */
public final class Interpolators {
    public static final Interpolator DEFAULT = new PathInterpolator(0.25f, 0.1f, 0.25f, 1f);
    public static final Interpolator decelerate = new DecelerateInterpolator();
    public static final Interpolator DECELERATE = decelerate;

    private Interpolators() {
    }

    /** Moves current up towards target by dt/duration of the full range, not past it. */
    public static float approach(float dt, float duration, float current, float target) {
        return Math.min(target, current + dt / duration);
    }

    /** Moves current down towards target by dt/duration of the full range, not past it. */
    public static float approachReverse(float dt, float duration, float current, float target) {
        return Math.max(target, current - dt / duration);
    }
}
