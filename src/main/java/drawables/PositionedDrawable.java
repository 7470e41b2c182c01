/*
 * Wraps another drawable and draws it shifted by a movable offset. Alpha and colour filter pass
 * straight to the wrapped drawable, while its own bounds are left untouched.
 */
package drawables;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** Draws another drawable at a position that can be moved. */
public class PositionedDrawable extends Drawable {
    public final Drawable inner;
    public float x;
    public float y;

    public PositionedDrawable(Drawable inner) {
        this.inner = inner;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Saving and restoring around the translate keeps the offset from leaking into whatever
        // the canvas draws next.
        canvas.save();
        canvas.translate(x, y);
        inner.draw(canvas);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        inner.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        inner.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
