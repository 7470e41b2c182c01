/*
 * Wraps a PathInterpolator built from two Bézier control points and exposes ready-made curves.
 * getInterpolation maps a linear time fraction to an eased progress value along that curve.
 */
package org.telegram.ui.Components;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/** A cubic Bézier easing curve from (0,0) to (1,1) with control points (x1,y1) and (x2,y2). */
public class CubicBezierInterpolator implements Interpolator {

    public static final CubicBezierInterpolator DEFAULT = new CubicBezierInterpolator(0.25f, 0.1f, 0.25f, 1f);
    public static final CubicBezierInterpolator EASE_OUT = new CubicBezierInterpolator(0f, 0f, 0.58f, 1f);
    /**
     * The first control point (0.23, 1) pulls the curve up early, so most of the movement happens
     * near the start.
     */
    public static final CubicBezierInterpolator EASE_OUT_QUINT = new CubicBezierInterpolator(0.23f, 1f, 0.32f, 1f);

    private final PathInterpolator curve;

    public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
        curve = new PathInterpolator(x1, y1, x2, y2);
    }

    /**
     * Passes the fraction straight to the stored PathInterpolator; this class keeps no state of
     * its own.
     */
    @Override
    public float getInterpolation(float input) {
        return curve.getInterpolation(input);
    }
}
