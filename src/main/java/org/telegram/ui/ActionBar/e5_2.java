/*
 * Fills its bounds with one colour kept in its paint. setColor changes the colour and invalidates,
 * while setAlpha and setColorFilter change only the paint and do not invalidate.
 */
package org.telegram.ui.ActionBar;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** A drawable that fills its bounds with one colour (transparent until set). */
public class e5_2 extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public e5_2() {
        // Colour 0 has alpha 0, so draw paints nothing until setColor gives a visible colour.
        paint.setColor(0);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Skips the fill whenever alpha is zero, including after setAlpha(0).
        if (paint.getAlpha() != 0) {
            canvas.drawRect(getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the colour may carry any alpha.
        return PixelFormat.TRANSLUCENT;
    }
}
