/*
 * Draws one bitmap of an array, scaled to fill the bounds with bitmap filtering. Alpha and colour
 * filter are set on the one shared paint, so they apply to every frame.
 */
package app.ui.emoji;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** A drawable showing one frame of a frame sequence; frame selects which one. */
public class FrameDrawable extends Drawable {
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public Bitmap[] frames;
    public int frame;

    public FrameDrawable(Bitmap[] frames) {
        this.frames = frames;
    }

    @Override
    public void draw(Canvas canvas) {
        if (frames != null && frames.length > 0) {
            // The index wraps with the array length, so frame can keep counting up: frame 7 with 5
            // bitmaps draws frames[2].
            Bitmap bitmap = frames[frame % frames.length];
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, getBounds(), paint);
            }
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
