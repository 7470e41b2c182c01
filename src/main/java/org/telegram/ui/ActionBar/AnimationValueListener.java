/*
 * One listener class serves many animations. The constructor stores a target, the value the
 * animation was heading to, and a kind code. onAnimationEnd casts the target to the type that kind
 * selects and commits the value there. Kind 5 also reacts when the animation starts: it marks the
 * panel as animating and records its target progress, so the panel sees both ends of the run,
 * while every other kind ignores the start. Callers must pair each kind with the matching target
 * type, or the cast throws ClassCastException.
 */
package org.telegram.ui.ActionBar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Cells.EmojiTextCell;
import org.telegram.ui.Cells.ProgressCell;
import org.telegram.ui.Components.Interpolators;
import org.telegram.ui.Components.ProgressDrawable;
import org.telegram.ui.Components.SlidingPanelView;
import org.telegram.ui.Wallet.WalletPageTransition;
import org.telegram.ui.Wallet.WalletScreen;
import org.telegram.ui.Wallet.WalletUpdateListener;

// Applies the final animated value to one of several targets, chosen by kind.
public final class AnimationValueListener extends AnimatorListenerAdapter {
    /**
     * Selects the branch. Kinds 0 to 6 have explicit cases, and any other number treats the target
     * as a WalletScreen.
     */
    public final int kind;
    public final Object target;
    /**
     * Value committed when the animation ends; for kind 5 it is also recorded as the target when
     * the animation starts.
     */
    public final float value;

    public AnimationValueListener(Object target, float value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        int kind2 = this.kind;
        float f = this.value;
        Object obj = this.target;
        switch (kind2) {
            case 0:
                AnimatedProgressView progressView = (AnimatedProgressView) obj;
                // The finished animator reference is dropped before the final progress is stored
                // and the view is redrawn.
                progressView.progressAnimator = null;
                progressView.progress = f;
                progressView.invalidate();
                return;
            case 1:
                AnimatedValueHolder valueHolder = (AnimatedValueHolder) obj;
                valueHolder.value = f;
                View view = valueHolder.parentView;
                // The parent view is optional; without one the value is stored but nothing is
                // redrawn.
                if (view != null) {
                    view.invalidate();
                    return;
                }
                return;
            case 2:
                ProgressCell progressCell = (ProgressCell) obj;
                progressCell.animationProgress = f;
                progressCell.invalidate();
                return;
            case 3:
                EmojiTextCell emojiCell = (EmojiTextCell) obj;
                emojiCell.saturation = f;
                // The filter is rebuilt from scratch on every end: saturation 1 keeps full color
                // and 0 gives grayscale.
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(f);
                // In a dark theme, lower saturation also darkens the emoji: f = 0 passes -0.3 to
                // adjustBrightness, and f = 1 passes 0.
                if (Theme.activeTheme.isDark()) {
                    AndroidUtilities.adjustBrightness(cm, (1.0f - emojiCell.saturation) * (-0.3f));
                }
                emojiCell.textView.setEmojiColorFilter(new ColorMatrixColorFilter(cm));
                return;
            case 4:
                ProgressDrawable progressDrawable = (ProgressDrawable) obj;
                progressDrawable.progress = f;
                progressDrawable.invalidateSelf();
                return;
            case 5:
                SlidingPanelView panelView = (SlidingPanelView) obj;
                panelView.layoutHelper.finishAnimation();
                panelView.progress = f;
                // An end value of zero or below counts as fully closed, so the selection is reset
                // to -1.
                if (f <= 0.0f) {
                    panelView.selectedPosition = -1;
                }
                panelView.update(true);
                panelView.animating = false;
                Runnable runnable = panelView.onOpenedCallback;
                // The opened callback fires only when the end value is within 0.01 of 1; for
                // example 0.995 counts as open but 0.98 does not.
                if (runnable != null && Math.abs(f - 1.0f) < 0.01f) {
                    runnable.run();
                    return;
                }
                return;
            case 6:
                WalletPageTransition transition = (WalletPageTransition) obj;
                View view2 = transition.contentView;
                // Layer type 0 is View.LAYER_TYPE_NONE, so any layer used during the animation is
                // dropped here.
                view2.setLayerType(0, null);
                if (f == 0.0f) {
                    transition.onClosed();
                } else if (!transition.closing) {
                    ValueAnimator valueAnimator = transition.progressAnimator;
                    if (valueAnimator != null) {
                        valueAnimator.cancel();
                    }
                    ValueAnimator ofFloat = ValueAnimator.ofFloat(transition.progress, 1.0f);
                    transition.progressAnimator = ofFloat;
                    ofFloat.setDuration(320L);
                    transition.progressAnimator.setInterpolator(Interpolators.DEFAULT);
                    transition.progressAnimator.addUpdateListener(new WalletUpdateListener(transition, 0));
                    transition.progressAnimator.start();
                }
                return;
            default:
                WalletScreen walletScreen = (WalletScreen) obj;
                // Only the screen's current animator may commit its value; an end callback from a
                // superseded animator is ignored.
                if (walletScreen.currentAnimator == animation) {
                    walletScreen.currentAnimator = null;
                    walletScreen.applyProgress(f);
                    walletScreen.headerController.setAnimating(false);
                    return;
                }
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animation) {
        // For kind 5 the animating flag and target are set before any frame runs, and
        // onAnimationEnd clears the flag again.
        switch (this.kind) {
            case 5:
                SlidingPanelView panelView = (SlidingPanelView) this.target;
                panelView.animating = true;
                panelView.targetProgress = this.value;
                return;
            default:
                super.onAnimationStart(animation);
                return;
        }
    }
}
