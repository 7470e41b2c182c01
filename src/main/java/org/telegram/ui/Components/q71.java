package org.telegram.ui.Components;

import android.animation.ValueAnimator;

/** A pager of fragments: T is its page animation, I whether a drag is on. */
public class q71 {
    public ValueAnimator T;
    public boolean I;
    public int position;

    public int getCurrentPosition() {
        return position;
    }

    public void C(int position) {
        this.position = position;
    }
}
