package org.telegram.messenger;

import android.graphics.Paint;

/** Emoji in texts. The system font draws them, so texts are handed back as they are. */
public class Emoji {

    public static CharSequence replaceEmoji(CharSequence text, Paint.FontMetricsInt fontMetrics, boolean createNew, int[] emojiOnly, int alignment) {
        return text;
    }
}
