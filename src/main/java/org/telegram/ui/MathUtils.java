package org.telegram.ui;

/** Placement helpers of the chat screen. */
public final class MathUtils {
    /** The distance less the height, kept within [-limit, limit]. */
    public static float computeTranslation(float limit, int distance, int height) {
        return Math.max(-limit, Math.min(limit, distance - height));
    }
}
