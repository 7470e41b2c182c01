/*
 * Replaces a range of text with a formula's source, drawn in its own colour and text size. getSize
 * reports the width and widens the line's font metrics, and draw paints the source on the
 * baseline.
 */
package cyrimex;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/** A formula shown inline: drawn as its source text in the given colour and size. */
public class MathSpan extends ReplacementSpan {
    public final String formula;
    public final int color;
    public final int size;

    public MathSpan(String formula, int color, int size) {
        this.formula = formula;
        this.color = color;
        this.size = size;
    }

    /** Null for a blank formula. */
    public static MathSpan create(String formula, int color, int size) {
        // Null or whitespace-only input returns null, so callers must handle a missing span;
        // otherwise the source is trimmed, e.g. "  x+1 " becomes "x+1".
        if (formula == null || formula.trim().isEmpty()) {
            return null;
        }
        return new MathSpan(formula.trim(), color, size);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // A copy is used so setting the size does not change the paint shared with the surrounding
        // text.
        Paint p = new Paint(paint);
        p.setTextSize(size);
        if (fm != null) {
            Paint.FontMetricsInt pfm = p.getFontMetricsInt();
            // Ascent and top are negative (above the baseline), so min and max only ever enlarge
            // the line to fit the formula and never shrink it.
            fm.ascent = Math.min(fm.ascent, pfm.ascent);
            fm.top = Math.min(fm.top, pfm.top);
            fm.descent = Math.max(fm.descent, pfm.descent);
            fm.bottom = Math.max(fm.bottom, pfm.bottom);
        }
        // Rounded up so the glyphs are not clipped, e.g. a width of 41.2px reserves 42px.
        return (int) Math.ceil(p.measureText(formula));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // y is the baseline of the line, so the formula lines up with the text around it; the
        // copied paint keeps the colour change local.
        Paint p = new Paint(paint);
        p.setTextSize(size);
        p.setColor(color);
        canvas.drawText(formula, x, y, p);
    }
}
