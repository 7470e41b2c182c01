/*
 * Forwards each frame of a ValueAnimator to a WalletPageTransition, using the animator's current
 * value as the transition's progress.
 */
package org.telegram.ui.Wallet;

import android.animation.ValueAnimator;

/** Feeds an animator's value into a wallet page transition's progress (kind 0). */
public class WalletUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final WalletPageTransition transition;
    public final int kind;

    public WalletUpdateListener(WalletPageTransition transition, int kind) {
        this.transition = transition;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float animator, such as one made by ValueAnimator.ofFloat; an int
        // animator would throw ClassCastException here.
        transition.setProgress((Float) animation.getAnimatedValue());
    }
}
