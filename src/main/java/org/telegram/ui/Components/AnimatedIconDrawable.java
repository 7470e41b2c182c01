package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextPaint;

/**
 * A one-line label drawn as a drawable; when the text changes its width moves to the new width
 * over {@link #DURATION} ms (getAnimatedSize), so the view holding it can resize smoothly.
 */
public class AnimatedIconDrawable extends Drawable {
    public static final long DURATION = 320;

    public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final boolean animateSize;
    private CharSequence text = "";
    private float fromSize;
    private float toSize;
    private long changedAt;

    public AnimatedIconDrawable(boolean animateSize) {
        this.animateSize = animateSize;
    }

    public void setText(CharSequence value) {
        CharSequence next = value == null ? "" : value;
        fromSize = getAnimatedSize();
        text = next;
        toSize = paint.measureText(next, 0, next.length());
        changedAt = animateSize ? SystemClock.uptimeMillis() : 0;
        invalidateSelf();
    }

    public CharSequence getText() {
        return text;
    }

    /** The current width: between the old and new text's width while the change animates. */
    public float getAnimatedSize() {
        long passed = SystemClock.uptimeMillis() - changedAt;
        if (changedAt == 0 || passed >= DURATION) {
            return toSize;
        }
        return fromSize + (toSize - fromSize) * passed / DURATION;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float y = b.exactCenterY() - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(text, 0, text.length(), b.left, y, paint);
        if (changedAt != 0 && SystemClock.uptimeMillis() - changedAt < DURATION) {
            invalidateSelf();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public int getAlpha() {
        return paint.getAlpha();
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
