package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

/**
 * A loading placeholder inside text: a rounded bar of a fixed width in the view's text colour at
 * low alpha, standing in for text that is not known yet.
 */
public class v80 extends ReplacementSpan {
    public final int width;
    public final TextView view;
    private final RectF rect = new RectF();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public v80(int width, TextView view) {
        this.width = width;
        this.view = view;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        barPaint.setColor(view.getCurrentTextColor());
        barPaint.setAlpha(40);
        float height = bottom - top;
        float radius = height / 3f;
        rect.set(x, top + height * 0.15f, x + width, bottom - height * 0.15f);
        canvas.drawRoundRect(rect, radius, radius, barPaint);
    }
}
