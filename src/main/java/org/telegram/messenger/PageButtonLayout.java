package org.telegram.messenger;

import android.text.TextPaint;
import android.text.TextUtils;

/** Size and laid-out label of one page button: wants its whole text, can shrink to an ellipsis. */
public class PageButtonLayout {

    public final CharSequence text;
    public final TextPaint paint;
    /** Width given by the row. */
    public int width;

    public PageButtonLayout(CharSequence text, TextPaint paint) {
        this.text = text;
        this.paint = paint;
    }

    private static int padding() {
        return AndroidUtilities.dp(12);
    }

    public int getPreferredWidth() {
        return 2 * padding() + (int) Math.ceil(paint.measureText(text, 0, text.length()));
    }

    public int getMinWidth() {
        return Math.min(getPreferredWidth(), 2 * padding() + (int) Math.ceil(paint.measureText("\u2026")));
    }

    public int getHeight() {
        TextPaint.FontMetricsInt fm = paint.getFontMetricsInt();
        return fm.descent - fm.ascent + 2 * AndroidUtilities.dp(8);
    }

    /** The label as it fits into the given width. */
    public CharSequence getShownText() {
        return TextUtils.ellipsize(text, paint, Math.max(0, width - 2 * padding()), TextUtils.TruncateAt.END);
    }
}
