package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.text.TextPaint;

import org.telegram.messenger.AndroidUtilities;

/** One line of text at a size in dp, in a colour (null: the primary text colour), measured once. */
public class TextLabel {
    public final CharSequence text;
    public final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    public final float width;

    public TextLabel(CharSequence text, float sizeDp, Integer color) {
        this.text = text == null ? "" : text;
        paint.setTextSize(AndroidUtilities.dp(sizeDp));
        paint.setColor(color != null ? color : AndroidUtilities.getPrimaryTextColor());
        width = paint.measureText(this.text, 0, this.text.length());
    }

    public float getWidth() {
        return width;
    }

    public void draw(Canvas canvas, float x, float y) {
        canvas.drawText(text, 0, text.length(), x, y - paint.ascent(), paint);
    }
}
