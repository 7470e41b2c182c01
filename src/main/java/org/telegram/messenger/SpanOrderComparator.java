/*
 * Orders span objects by their positions in one Spanned text. Forward sorts by start ascending,
 * with ties broken by end ascending. Backward sorts by end descending, with ties broken by start
 * descending. For spans [2,5) and [2,8), forward puts [2,5) first, while backward puts [2,8)
 * first.
 */
package org.telegram.messenger;

import android.text.Spanned;

import java.util.Comparator;

/** Orders spans of a text in reading order when forward, else from the end backwards. */
public class SpanOrderComparator implements Comparator<Object> {

    private final boolean forward;
    private final Spanned text;

    public SpanOrderComparator(boolean forward, Spanned text) {
        this.forward = forward;
        this.text = text;
    }

    @Override
    public int compare(Object a, Object b) {
        if (forward) {
            int c = Integer.compare(text.getSpanStart(a), text.getSpanStart(b));
            return c != 0 ? c : Integer.compare(text.getSpanEnd(a), text.getSpanEnd(b));
        }
        int c = Integer.compare(text.getSpanEnd(b), text.getSpanEnd(a));
        return c != 0 ? c : Integer.compare(text.getSpanStart(b), text.getSpanStart(a));
    }
}
