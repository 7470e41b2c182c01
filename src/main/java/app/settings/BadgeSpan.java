package app.settings;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;
import android.view.View;

/** Replaces one character with a badge drawable, after a gap, centred on the text line. */
public final class BadgeSpan extends ReplacementSpan {
    public final int width;
    public final int gap;
    public final GlowBadgeDrawable drawable;
    public final View view;

    public BadgeSpan(int width, int gap, GlowBadgeDrawable drawable, View view) {
        this.width = width;
        this.gap = gap;
        this.drawable = drawable;
        this.view = view;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return gap + width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int h = drawable.intrinsicHeight;
        int left = (int) x + gap;
        int t = top + (bottom - top - h) / 2;
        drawable.setBounds(left, t, left + width, t + h);
        drawable.draw(canvas);
    }
}
