/*
 * Formats playback speeds to one decimal, without a trailing zero.
 */
package org.telegram.ui.Components;

import java.util.Locale;

/** Playback speed as text: 1.0 -> "1", 1.2 -> "1.2". */
public final class SpeedFormatter {

    private SpeedFormatter() {
    }

    public static String format(float speed) {
        // Locale.US keeps the dot separator the suffix check needs; 1.96 gives "2.0", then "2".
        String s = String.format(Locale.US, "%.1f", speed);
        return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
    }
}
