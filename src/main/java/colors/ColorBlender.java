package colors;

import android.graphics.Color;

/** Blends two colours channel by channel. */
public final class ColorBlender {
    /** The colour with its alpha replaced by alpha (0..255). */
    public static int withAlpha(int color, int alpha) {
        return (color & 0xFFFFFF) | (alpha << 24);
    }

    /** The colour at fraction t from start to end (alpha included). */
    public static int blend(float t, int start, int end) {
        return Color.argb(
                (int) (Color.alpha(start) + (Color.alpha(end) - Color.alpha(start)) * t),
                (int) (Color.red(start) + (Color.red(end) - Color.red(start)) * t),
                (int) (Color.green(start) + (Color.green(end) - Color.green(start)) * t),
                (int) (Color.blue(start) + (Color.blue(end) - Color.blue(start)) * t));
    }
}
