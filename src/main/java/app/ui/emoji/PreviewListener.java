/*
 * Listens for the end of a GiftPreviewView's swap animation, finishes the view's state and
 * schedules the following swap on the UI thread.
 */
package app.ui.emoji;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Ends a swap animation: settles progress, drops the animator and queues the next swap. */
public final class PreviewListener extends AnimatorListenerAdapter {
    public final GiftPreviewView view;

    public PreviewListener(GiftPreviewView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A stale animator that has been replaced on the view must not reset progress or schedule
        // an extra swap.
        if (view.animator != animation) {
            return;
        }
        view.animator = null;
        view.progress = view.activeIndex;
        view.invalidate();
        // Only an attached view schedules the next swap, two seconds later, so a detached preview
        // stops cycling.
        if (view.isAttachedToWindow()) {
            org.telegram.messenger.AndroidUtilities.runOnUIThread(view.swapAction, 2000);
        }
    }
}
