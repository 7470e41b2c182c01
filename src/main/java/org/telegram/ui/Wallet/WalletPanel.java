package org.telegram.ui.Wallet;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The wallet screen's collapsing header: a title (WalletDrawView kind 0, shrunk to fit targetSize
 * as the header morphs) and a subtitle (kind 1). Both fade as the header collapses toward
 * minHeight and as morphProgress goes to 1.
 */
public class WalletPanel extends LinearLayout {
    public final WalletDrawView titleView;
    public final WalletDrawView subtitleView;
    public final Layout layout = new Layout();
    /** Width the title is shrunk to when fully morphed, in px. */
    public float targetSize;
    /** 0 = the header as laid out, 1 = morphed into the compact header. */
    public float morphProgress;
    /** The title's scale last drawn. */
    public float scale = 1f;
    /** Height at which the header is fully collapsed, in px. */
    public int minHeight;

    /** Collapse state: the header's full height and how much of it is shown. */
    public final class Layout {
        public int fullHeight;
        public int shownHeight = -1;

        /** 1 when the header is shown whole, falling to 0 at minHeight; clip: count only the part above minHeight. */
        public float compute(boolean clip, int minHeight) {
            int full = fullHeight > 0 ? fullHeight : getHeight();
            int shown = shownHeight >= 0 ? shownHeight : full;
            if (full <= minHeight) {
                return 1f;
            }
            float f = (shown - minHeight) / (float) (full - minHeight);
            return Math.max(0f, Math.min(1f, f));
        }
    }

    public WalletPanel(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new WalletDrawView(this, context, 0);
        subtitleView = new WalletDrawView(this, context, 1);
        addView(titleView);
        addView(subtitleView);
        targetSize = 200 * context.getResources().getDisplayMetrics().density;
    }

    public void setTexts(CharSequence title, CharSequence subtitle) {
        titleView.setText(title);
        subtitleView.setText(subtitle);
    }

    /** The title's scale before morphing. */
    public float getBaseScale() {
        return 1f;
    }

    public void setMorphProgress(float progress) {
        morphProgress = progress;
        titleView.invalidate();
        subtitleView.invalidate();
    }

    /** Draws through draw with the target's drawable at the given alpha (0..1), then restores its alpha. */
    public void drawWithAlpha(float alpha, DrawableTarget target, Runnable draw) {
        int old = target.drawable.getAlpha();
        target.drawable.setAlpha(Math.round(old * Math.max(0f, Math.min(1f, alpha))));
        try {
            draw.run();
        } finally {
            target.drawable.setAlpha(old);
        }
    }
}
