package org.telegram.ui.Components;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Animated scroll of a list to a position. {@link #b} is the direction of the running scroll
 * (0 up, 1 down); {@link #b()} stops it.
 */
public class lj0 {
    public final View list;
    public int b;
    public ValueAnimator animator;

    public lj0(View list) {
        this.list = list;
    }

    /** Stops a running scroll animation. */
    public void b() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
