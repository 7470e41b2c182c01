/*
 * Finishes a camera flip on a round video view once its animation ends, resetting the container's
 * rotation and redrawing.
 */
package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import org.telegram.ui.Components.RoundVideoView;

/** Kind 10: ends the camera flip of the view when the animation of the same generation ends. */
public class FlipAnimationListener extends AnimatorListenerAdapter {
    public final RoundVideoView view;
    public final int generation;
    public final int kind;

    public FlipAnimationListener(RoundVideoView view, int generation, int kind) {
        this.view = view;
        this.generation = generation;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A listener from an earlier flip stops here when its generation no longer matches, so it
        // cannot clear a newer flip in progress.
        if (view.flipGeneration != generation) {
            return;
        }
        view.flipping = false;
        view.flipAnimator = null;
        view.cameraContainer.setRotationY(0.0F);
        view.invalidateFlip();
    }
}
