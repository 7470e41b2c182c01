package org.telegram.messenger;

import android.text.Spanned;

/** Where a position falls on a span of a laid-out text. */
public class SpanHolder {

    /** A span found at a position: the span, its start in text, and the position inside it. */
    public static class SpanHit {
        public final int kind;
        public Object span;
        public int innerOffset;
        public int start;
        public Spanned text;

        public SpanHit(int kind) {
            this.kind = kind;
        }
    }
}
