package app.ui.emoji;

import android.animation.ValueAnimator;

/** Feeds an animator's value into a GiftPreviewView; kind 2 drives the swap cross-fade. */
public final class PreviewUpdate implements ValueAnimator.AnimatorUpdateListener {
    public final GiftPreviewView view;
    public final int kind;

    public PreviewUpdate(GiftPreviewView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (kind == 2) {
            view.progress = (float) animation.getAnimatedValue();
        }
        view.invalidate();
    }
}
