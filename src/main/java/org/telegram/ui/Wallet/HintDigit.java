package org.telegram.ui.Wallet;

import android.graphics.Canvas;
import android.graphics.Paint;

/** One character of the amount hint: whether it is a small (fraction) digit, its fade progress and its text. */
public class HintDigit {

    /** The character at its own horizontal offset from the hint's start. */
    public static class Text {
        public final String value;
        public final float offset;

        public Text(String value, float offset) {
            this.value = value;
            this.offset = offset;
        }

        /** Draws the character faded out by progress (1 = gone) and lifted a little as it fades. */
        public void draw(Canvas canvas, Paint paint, float progress, float x, int y) {
            int alpha = paint.getAlpha();
            paint.setAlpha((int) (alpha * 0.5f * (1f - progress)));
            canvas.drawText(value, x + offset, y - progress * paint.getTextSize() * 0.3f, paint);
            paint.setAlpha(alpha);
        }
    }

    public final boolean small;
    public final Text text;
    public float progress;

    public HintDigit(boolean small, Text text) {
        this.small = small;
        this.text = text;
    }
}
