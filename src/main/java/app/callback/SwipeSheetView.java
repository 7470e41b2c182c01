package app.callback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;

/**
 * A sheet that sits offsetY below its top and can be swiped down by swipeOffsetY; its content is
 * drawn moved down by both. While the offset animation is disallowed, offset changes jump.
 */
public class SwipeSheetView extends FrameLayout {
    public float offsetY;
    public float swipeOffsetY;
    public boolean opened;
    public boolean swipeOffsetAnimationDisallowed;
    public ValueAnimator offsetAnimator;

    public SwipeSheetView(Context context) {
        super(context);
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
        update();
    }

    public float getSwipeOffsetY() {
        return swipeOffsetY;
    }

    public void setSwipeOffsetY(float swipeOffsetY) {
        this.swipeOffsetY = swipeOffsetY;
        update();
    }

    public void setSwipeOffsetAnimationDisallowed(boolean disallowed) {
        swipeOffsetAnimationDisallowed = disallowed;
    }

    /** The offset at which the sheet reaches the bottom of the action bar. */
    public float getTopActionBarOffsetY() {
        return AndroidUtilities.dp(56);
    }

    /** Animates the swipe offset to value (jumps when disallowed); done runs at the end. */
    public void animateOffsetTo(float value, boolean fast, Runnable done) {
        if (offsetAnimator != null) {
            offsetAnimator.cancel();
        }
        if (swipeOffsetAnimationDisallowed) {
            setSwipeOffsetY(value);
            if (done != null) {
                done.run();
            }
            return;
        }
        offsetAnimator = ValueAnimator.ofFloat(swipeOffsetY, value);
        offsetAnimator.setDuration(fast ? 150 : 250);
        offsetAnimator.addUpdateListener(a -> setSwipeOffsetY((float) a.getAnimatedValue()));
        offsetAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                offsetAnimator = null;
                if (done != null) {
                    done.run();
                }
            }
        });
        offsetAnimator.start();
    }

    private void update() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offsetY + swipeOffsetY);
        }
        invalidate();
    }
}
