package util;

import org.telegram.messenger.AndroidUtilities;

/** Small number helpers. */
public final class MathUtils {
    /** The value, but at least minDp (in dp) and at least min. */
    public static int clamp(float minDp, int value, int min) {
        return Math.max(Math.max(AndroidUtilities.dp(minDp), value), min);
    }
}
