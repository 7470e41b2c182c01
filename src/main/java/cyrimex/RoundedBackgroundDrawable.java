/*
 * Paints its whole bounds as one rounded rectangle with a 10dp corner radius, in a single colour
 * held by an anti-aliased paint. setColor swaps the colour and asks for a redraw, while alpha and
 * colour filter go straight to that same paint.
 */
package cyrimex;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import org.telegram.messenger.AndroidUtilities;

/** A filled rectangle with rounded corners in one colour, behind a list cell. */
public class RoundedBackgroundDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public RoundedBackgroundDrawable(int color) {
        paint.setColor(color);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // The bounds are copied on every draw, so the rectangle follows any later setBounds with
        // no extra bookkeeping.
        rect.set(getBounds());
        float r = AndroidUtilities.dp(10);
        canvas.drawRoundRect(rect, r, r, paint);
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
        // Reported as translucent because the rounded corners leave the edges of the bounds
        // uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
