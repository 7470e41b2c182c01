package org.telegram.ui.ActionBar;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/** Shared interpolators of the bars and sheets. */
public final class m1 {

    private m1() {
    }

    /** Ease-out used when the keyboard or a sheet moves. */
    public static final Interpolator w = new PathInterpolator(0.2f, 0f, 0f, 1f);
}
