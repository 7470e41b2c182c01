/*
 * Draws the held EmojiImage's bitmap stretched over the drawable's bounds with a bitmap-filtering
 * paint. setAlpha and setColorFilter change that paint, so they affect the next draw.
 */
package widgets;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import emoji.EmojiImage;

/** A drawable that draws the emoji image it holds (nothing when it holds none). */
public class EmojiHolderDrawable extends Drawable {
    public EmojiImage drawable;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    @Override
    public void draw(Canvas canvas) {
        // Draws nothing when no image is held, when the image has no bitmap yet, or when the
        // bitmap was recycled, because drawing a recycled bitmap throws.
        if (drawable != null && drawable.bitmap != null && !drawable.bitmap.isRecycled()) {
            // With a null source rect, the whole bitmap is scaled into the bounds.
            canvas.drawBitmap(drawable.bitmap, null, getBounds(), paint);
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
        return PixelFormat.TRANSLUCENT;
    }
}
