/*
 * Draws one line of text with its own paint and sizes itself to the text width plus horizontal
 * padding, and to the font's ascent-to-descent height plus vertical padding. setText re-measures
 * and redraws. setTextColor only redraws. setTextSize only requests layout.
 */
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;

/** A light single-line text view drawing with its own paint {@code c}. */
public class j5_2 extends View {

    public final Paint c = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence text = "";

    public j5_2(Context context) {
        super(context);
        // Converts 16 dp to pixels with the display density; at density 2 the text is 32 px.
        c.setTextSize(16 * context.getResources().getDisplayMetrics().density);
        c.setColor(Theme.x0(null, Theme.G6, false));
    }

    public void setText(CharSequence value) {
        // Null becomes empty text, so onMeasure and onDraw can always call length().
        text = value == null ? "" : value;
        requestLayout();
        invalidate();
    }

    public CharSequence getText() {
        return text;
    }

    public void setTextColor(int color) {
        c.setColor(color);
        invalidate();
    }

    public void setTextSize(int sizeDp) {
        c.setTextSize(sizeDp * getResources().getDisplayMetrics().density);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = c.getFontMetrics();
        int width = (int) Math.ceil(c.measureText(text, 0, text.length())) + getPaddingLeft() + getPaddingRight();
        // Height comes from the font metrics rather than the text, so empty text still measures
        // one full line tall.
        int height = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = c.getFontMetrics();
        // Centres the font box in the padded area. With zero padding, height 40, a box 30 tall and
        // ascent -24: (40 - 30) / 2 = 5, and 5 + 24 gives a baseline of 29.
        float baseline = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - (fm.descent - fm.ascent)) / 2 - fm.ascent;
        canvas.drawText(text, 0, text.length(), getPaddingLeft(), baseline, c);
    }
}
