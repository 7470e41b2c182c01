/*
 * Turns each block text of a rich message into formatted Android text and stacks the results top
 * to bottom. RichSelection.extractBlockTexts supplies the blocks. buildSpannable flattens each
 * block's tree through the recursive append, which also fills the leaf ranges that
 * RichTextSplitter later cuts by. Each result is wrapped at the given width in a StaticLayout, and
 * its cell is placed at the running height. offsets and height are accumulated in the same pass,
 * so cells, offsets and block indexes line up one to one.
 */
package org.telegram.messenger;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;
import java.util.IdentityHashMap;

import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.Cells.TextLayoutCell;

import cyrimex.TextLayoutWrapper;

/**
 * The laid-out text of a rich message: one cell per block text (in RichSelection's reading
 * order), stacked top to bottom. offsets holds each cell's start in the layout-wide text, where
 * the cells follow each other with one separator position between them.
 */
public class RichMessageLayout {

    public final TL_iv.RichMessage richMessage;
    public final ArrayList<TextLayoutCell> cells = new ArrayList<>();
    public final ArrayList<Integer> offsets = new ArrayList<>();
    public final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    public int height;

    public RichMessageLayout(TL_iv.RichMessage richMessage, int width) {
        this.richMessage = richMessage;
        paint.setTextSize(AndroidUtilities.dp(16));
        ArrayList texts = RichSelection.extractBlockTexts(richMessage);
        int offset = 0;
        for (int i = 0; i < texts.size(); i++) {
            TL_iv.RichText text = (TL_iv.RichText) texts.get(i);
            SpannableStringBuilder sb = buildSpannable(text, i, new IdentityHashMap());
            // A span over the whole block lets a hit at any position find the block text and its
            // index.
            sb.setSpan(new RichTextSpan(text, i), 0, sb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // A width of zero or less is laid out at 1 pixel.
            Layout layout = StaticLayout.Builder.obtain(sb, 0, sb.length(), paint, Math.max(1, width)).build();
            // The cell's top is the summed height of all earlier blocks.
            cells.add(new TextLayoutWrapper(layout, 0, height, 0));
            offsets.add(offset);
            // One extra position separates blocks. For blocks of 5 and 3 characters, the offsets
            // are 0 and 6, and the next block would start at 10.
            offset += sb.length() + 1;
            height += layout.getHeight();
        }
    }

    /**
     * The shown text of richText with its formatting as spans; ranges receives {start, end} of
     * every leaf (plain text, math, emoji, button, image) in the result.
     */
    public SpannableStringBuilder buildSpannable(TL_iv.RichText richText, int cellIndex, IdentityHashMap ranges) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        append(richText, sb, ranges);
        return sb;
    }

    private static void append(TL_iv.RichText richText, SpannableStringBuilder sb, IdentityHashMap ranges) {
        // Nothing is appended and no range is recorded, so such a node has no position.
        if (richText == null || richText instanceof TL_iv.textEmpty) {
            return;
        }
        int start = sb.length();
        if (richText instanceof TL_iv.textPlain || richText instanceof TL_iv.textMath
                || richText instanceof TL_iv.textCustomEmoji || richText instanceof TL_iv.textButton
                || richText instanceof TL_iv.textImage) {
            if (richText instanceof TL_iv.textImage) {
                // An image takes exactly one object-replacement character, so its range is one
                // position long.
                sb.append('\uFFFC');
            } else {
                sb.append(plainTextOf(richText));
            }
            if (ranges != null) {
                // Keys are compared by identity, so equal leaves in different places each get
                // their own range.
                ranges.put(richText, new int[]{start, sb.length()});
            }
            return;
        }
        if (richText instanceof TL_iv.textConcat) {
            for (TL_iv.RichText part : richText.texts) {
                append(part, sb, ranges);
            }
            return;
        }
        if (richText instanceof TL_iv.textDiff) {
            TL_iv.textDiff diff = (TL_iv.textDiff) richText;
            // The new text is shown unless it is empty, in which case the old text is shown
            // instead.
            append(TextHelper.SpanUtils.isEmptyText(diff.text) ? diff.old_text : diff.text, sb, ranges);
            return;
        }
        // Every other node wraps one inner text. It is appended first, so the span below covers
        // exactly the characters it added. For example, bold around "hi" at position 4 spans [4,
        // 6).
        append(richText.text, sb, ranges);
        Object span = null;
        if (richText instanceof TL_iv.textBold) {
            span = new StyleSpan(Typeface.BOLD);
        } else if (richText instanceof TL_iv.textItalic) {
            span = new StyleSpan(Typeface.ITALIC);
        } else if (richText instanceof TL_iv.textUnderline) {
            span = new UnderlineSpan();
        } else if (richText instanceof TL_iv.textStrike) {
            span = new StrikethroughSpan();
        } else if (richText instanceof TL_iv.textFixed) {
            span = new TypefaceSpan("monospace");
        } else if (richText instanceof TL_iv.textUrl) {
            span = new URLSpan(((TL_iv.textUrl) richText).url);
        }
        // A wrapper with no visible content gets no span. Wrapper types not listed add their text
        // without formatting.
        if (span != null && sb.length() > start) {
            sb.setSpan(span, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** The visible characters of richText, without formatting. */
    public static String plainTextOf(TL_iv.RichText richText) {
        // A button shows its inner text. Every other node is read through RichSelection.appendText
        // without ranges.
        if (richText instanceof TL_iv.textButton) {
            return plainTextOf(richText.text);
        }
        StringBuilder sb = new StringBuilder();
        RichSelection.appendText(richText, sb, null);
        return sb.toString();
    }
}
