/*
 * Static factory that wraps the Rect constructor; the class cannot be instantiated.
 */
package util;

import android.graphics.Rect;

/** Makes rectangles. */
public final class RectHelper {

    private RectHelper() {
    }

    public static Rect create(int left, int top, int right, int bottom) {
        return new Rect(left, top, right, bottom);
    }
}
