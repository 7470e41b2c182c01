package org.telegram.ui.Components;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/** Cubic-bezier animation curves: f ease-in-out, g ease-out, h ease-out-quint (keyboard). */
public final class jr implements Interpolator {
    public static final jr f = new jr(0.42f, 0f, 0.58f, 1f);
    public static final jr g = new jr(0f, 0f, 0.58f, 1f);
    public static final jr h = new jr(0.23f, 1f, 0.32f, 1f);

    private final Interpolator curve;

    private jr(float x1, float y1, float x2, float y2) {
        curve = new PathInterpolator(x1, y1, x2, y2);
    }

    @Override
    public float getInterpolation(float input) {
        return curve.getInterpolation(input);
    }
}
