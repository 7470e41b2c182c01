package util;

import org.telegram.messenger.AndroidUtilities;

/** Small number helpers. */
public final class MathUtils {
    /** Position of a slot's anchor (fraction inside the slot) in a row of size-wide slots from start. */
    public static float itemOffset(int slot, float fraction, int size, float start) {
        return start + (slot + fraction) * size;
    }

    /** The value, but at least minDp (in dp) and at least min. */
    public static int clamp(float minDp, int value, int min) {
        return Math.max(Math.max(AndroidUtilities.dp(minDp), value), min);
    }
}
