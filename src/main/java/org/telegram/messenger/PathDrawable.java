package org.telegram.messenger;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import java.util.ArrayList;

/**
 * A vector drawable made of paths in a width x height space, scaled to its bounds. Element i is
 * drawn with paints[i] when set, otherwise with the base paint.
 */
public class PathDrawable extends Drawable {
    public final int width;
    public final int height;
    public final ArrayList<Path> elements = new ArrayList<>();
    public final SparseArray<Paint> paints = new SparseArray<>();
    public final Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int alpha = 255;

    public PathDrawable(int width, int height, int color) {
        this.width = width;
        this.height = height;
        basePaint.setColor(color);
    }

    /** A copy with the same paths (shared) and base colour, and no per-element paints. */
    @Override
    public PathDrawable clone() {
        PathDrawable copy = new PathDrawable(width, height, basePaint.getColor());
        copy.elements.addAll(elements);
        return copy;
    }

    @Override
    public void draw(Canvas canvas) {
        if (width <= 0 || height <= 0) {
            return;
        }
        int save = canvas.save();
        canvas.translate(getBounds().left, getBounds().top);
        canvas.scale(getBounds().width() / (float) width, getBounds().height() / (float) height);
        for (int i = 0; i < elements.size(); i++) {
            Paint paint = paints.get(i, basePaint);
            int old = paint.getAlpha();
            paint.setAlpha(old * alpha / 255);
            canvas.drawPath(elements.get(i), paint);
            paint.setAlpha(old);
        }
        canvas.restoreToCount(save);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        basePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
