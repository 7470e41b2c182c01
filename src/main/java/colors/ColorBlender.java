package colors;

import android.graphics.Color;

/** Blends two colours channel by channel. */
public final class ColorBlender {
    /** The colour at fraction t from start to end (alpha included). */
    public static int blend(float t, int start, int end) {
        return Color.argb(
                (int) (Color.alpha(start) + (Color.alpha(end) - Color.alpha(start)) * t),
                (int) (Color.red(start) + (Color.red(end) - Color.red(start)) * t),
                (int) (Color.green(start) + (Color.green(end) - Color.green(start)) * t),
                (int) (Color.blue(start) + (Color.blue(end) - Color.blue(start)) * t));
    }
}
