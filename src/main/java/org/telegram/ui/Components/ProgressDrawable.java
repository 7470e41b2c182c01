/*
 * Fills the bounds from the left edge to width times progress, drawn with one anti-aliased paint
 * that takes alpha and colour filter from the Drawable setters, and reports itself translucent.
 */
package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** A bar drawable filled from the left up to `progress` (0..1) of its bounds. */
public class ProgressDrawable extends Drawable {

    public float progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // With a bounds width of 200 and progress 0.25, the bar ends at left + 50 and spans the
        // full height.
        canvas.drawRect(b.left, b.top, b.left + b.width() * progress, b.bottom, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
