package org.telegram.ui.Components;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/** Cubic-bezier animation curves: f ease-in-out, g ease-out, h ease-out-quint (keyboard). */
public final class jr {
    public static final Interpolator f = new PathInterpolator(0.42f, 0f, 0.58f, 1f);
    public static final Interpolator g = new PathInterpolator(0f, 0f, 0.58f, 1f);
    public static final Interpolator h = new PathInterpolator(0.23f, 1f, 0.32f, 1f);

    private jr() {
    }
}
