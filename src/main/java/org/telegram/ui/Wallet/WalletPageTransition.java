/*
 * Holds the state of one page-opening animation and turns a progress value into the content view's
 * alpha and a slight upward slide.
 */
package org.telegram.ui.Wallet;

import android.animation.ValueAnimator;
import android.view.View;

/** Opens a wallet page over the screen: progress 0 = closed, 1 = fully shown. */
public class WalletPageTransition {

    public final View contentView;
    public ValueAnimator progressAnimator;
    public float progress;
    public boolean closing;
    public boolean closed;

    public WalletPageTransition(View contentView) {
        this.contentView = contentView;
    }

    public void setProgress(float value) {
        progress = value;
        contentView.setAlpha(value);
        // At 0.5 on a 1000 px view, alpha is 0.5 and the view sits 50 px lower; at 1 the offset is
        // 0.
        contentView.setTranslationY((1f - value) * contentView.getHeight() * 0.1f);
    }

    public void onClosed() {
        closed = true;
        // Hides the view but leaves progress as it was.
        contentView.setVisibility(View.GONE);
    }
}
