/*
 * Draws two drawables stacked in one shared rectangle, with the second painted over the first. A
 * bounds change is passed on to both, so they always cover the same area. Alpha and colour filter
 * are likewise copied to both. Each call skips whichever layer is null.
 */
package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** Two icons drawn one over the other in the same bounds; the first may be null. */
public class CombinedIconDrawable extends Drawable {
    private final Drawable bottom;
    private final Drawable top;

    public CombinedIconDrawable(Drawable bottom, Drawable top) {
        this.bottom = bottom;
        this.top = top;
    }

    /**
     * Without passing the bounds on, each layer would keep its own bounds and could draw at a
     * different place or size.
     */
    @Override
    protected void onBoundsChange(Rect bounds) {
        if (bottom != null) {
            bottom.setBounds(bounds);
        }
        if (top != null) {
            top.setBounds(bounds);
        }
    }

    /**
     * A missing layer counts as -1, so the larger of the two sizes wins. For example, a 24px
     * bottom and a null top give 24; two null layers give -1, which means no intrinsic size.
     */
    @Override
    public int getIntrinsicWidth() {
        return Math.max(bottom != null ? bottom.getIntrinsicWidth() : -1, top != null ? top.getIntrinsicWidth() : -1);
    }

    @Override
    public int getIntrinsicHeight() {
        return Math.max(bottom != null ? bottom.getIntrinsicHeight() : -1, top != null ? top.getIntrinsicHeight() : -1);
    }

    /**
     * The order matters: the bottom layer is drawn first so the top layer covers it.
     */
    @Override
    public void draw(Canvas canvas) {
        if (bottom != null) {
            bottom.draw(canvas);
        }
        if (top != null) {
            top.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (bottom != null) {
            bottom.setAlpha(alpha);
        }
        if (top != null) {
            top.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (bottom != null) {
            bottom.setColorFilter(colorFilter);
        }
        if (top != null) {
            top.setColorFilter(colorFilter);
        }
    }

    /**
     * Always reports translucent, whatever the two layers are, so the view below is never treated
     * as hidden.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
