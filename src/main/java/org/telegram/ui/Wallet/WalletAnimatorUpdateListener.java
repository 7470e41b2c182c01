/*
 * Feeds the current value of a float ValueAnimator into a WalletAnimatedView, with kind choosing
 * the target. Kind 0 sets the tilt and passes the same value to the parallax helper's gyroscope
 * setting. Any other kind sets progress and asks the view to redraw it. The animator must produce
 * Float values, or the cast fails.
 */
package org.telegram.ui.Wallet;

import android.animation.ValueAnimator;

public final class WalletAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final WalletAnimatedView owner;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
        case 0: {
            float state = ((Float) animation.getAnimatedValue()).floatValue();
            WalletAnimatedView view = owner;
            view.tilt = state;
            view.parallax.setUseGyroscope(state);
            break;
        }
        default: {
            float state2 = ((Float) animation.getAnimatedValue()).floatValue();
            WalletAnimatedView view2 = owner;
            view2.progress = state2;
            view2.invalidateProgress();
            break;
        }
        }
    }

    public WalletAnimatorUpdateListener(WalletAnimatedView view, int index) {
        this.kind = index;
        this.owner = view;
    }
}
