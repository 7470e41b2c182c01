/*
 * Holds the expanding header's animation state and maps progress to the view's vertical scale.
 */
package org.telegram.ui.Wallet;

import android.animation.Animator;
import android.content.Context;
import android.widget.FrameLayout;

/** The wallet screen's expanding header: progress 0 = collapsed, 1 = expanded. */
public class WalletScreen extends FrameLayout {

    /** The header; while animating it skips relayouts. */
    public static class HeaderController {
        public boolean animating;

        public void setAnimating(boolean value) {
            animating = value;
        }
    }

    public final HeaderController headerController = new HeaderController();
    public Animator currentAnimator;
    public float progress;

    public WalletScreen(Context context) {
        super(context);
    }

    public void applyProgress(float value) {
        progress = value;
        // Scale goes from 0.5 at progress 0 to 1 at progress 1, e.g. 0.4 gives 0.7, around the
        // view's pivot, which is its centre by default.
        setScaleY(0.5f + 0.5f * value);
    }
}
