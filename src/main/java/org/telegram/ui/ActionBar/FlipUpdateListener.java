package org.telegram.ui.ActionBar;

import android.animation.ValueAnimator;

import org.telegram.ui.Components.RoundVideoView;

/**
 * Turns the camera container of a round video view during a camera flip (kind 4): the first half
 * turns it to 90 degrees, the second half comes back from -90. A newer flip (generation) wins.
 */
public final class FlipUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final RoundVideoView view;
    public final int generation;
    public final int kind;

    public FlipUpdateListener(RoundVideoView view, int generation, int kind) {
        this.view = view;
        this.generation = generation;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (view.flipGeneration != generation) {
            return;
        }
        float progress = (float) animation.getAnimatedValue();
        if (progress < 0.5f) {
            view.cameraContainer.setRotationY(180f * progress);
        } else {
            view.flipMidpointReached = true;
            view.cameraContainer.setRotationY(-180f * (1f - progress));
        }
        view.invalidateFlip();
    }
}
