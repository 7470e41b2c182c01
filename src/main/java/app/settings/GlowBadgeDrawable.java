package app.settings;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** A badge icon bitmap drawn over a soft glow of its own shape (the glow for luna badges). */
public final class GlowBadgeDrawable extends Drawable {
    public final Bitmap bitmap;
    public final String type;
    public final int intrinsicWidth;
    public final int intrinsicHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap glow;

    public GlowBadgeDrawable(Bitmap bitmap, String type, int width, int height) {
        this.bitmap = bitmap;
        this.type = type;
        this.intrinsicWidth = width;
        this.intrinsicHeight = height;
        if (type != null && type.startsWith("luna") && width > 0) {
            glowPaint.setMaskFilter(new BlurMaskFilter(Math.max(1, width / 6f), BlurMaskFilter.Blur.NORMAL));
            glowPaint.setAlpha(140);
            glow = bitmap.extractAlpha();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        if (glow != null) {
            glowPaint.setColor(0x99FFD54F);
            glowPaint.setAlpha(0x99 * paint.getAlpha() / 255);
            canvas.drawBitmap(glow, src, b, glowPaint);
        }
        canvas.drawBitmap(bitmap, src, b, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return intrinsicHeight;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
