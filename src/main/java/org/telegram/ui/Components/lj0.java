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

    /** Jumps the list so the row at position is offset px below the top. */
    public void d(int position, int offset, boolean smooth, boolean animated) {
        b();
        if (list instanceof android.view.ViewGroup && position >= 0 && position < ((android.view.ViewGroup) list).getChildCount()) {
            list.scrollTo(0, ((android.view.ViewGroup) list).getChildAt(position).getTop() - offset);
        }
    }

    /** Stops a running scroll animation. */
    public void b() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
