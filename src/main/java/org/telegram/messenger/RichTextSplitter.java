package org.telegram.messenger;

import java.util.IdentityHashMap;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.tl.TL_iv;

/**
 * Cuts pieces out of one block text of a rich message by positions in its laid-out text (as
 * RichMessageLayout.buildSpannable makes it). offset is the block's cell index.
 */
public class RichTextSplitter {

    public final RichMessageLayout layout;
    public final TL_iv.RichText richText;
    public final int offset;
    private final IdentityHashMap ranges = new IdentityHashMap();

    public RichTextSplitter(RichMessageLayout layout, TL_iv.RichText richText, int offset) {
        this.layout = layout;
        this.richText = richText;
        this.offset = offset;
        layout.buildSpannable(richText, offset, ranges);
    }

    /** A splitter for the block text of the span that hit lies on. */
    public static RichTextSplitter split(RichMessageLayout layout, SpanHolder.SpanHit hit) {
        if (hit == null || !(hit.span instanceof RichTextSpan)) {
            return null;
        }
        RichTextSpan span = (RichTextSpan) hit.span;
        return new RichTextSplitter(layout, span.richText, span.index);
    }

    /**
     * The part of the text laid out in [start, end), with its formatting; plain text is cut by
     * characters, other leaves are kept whole when they overlap. Null when nothing is inside.
     */
    public TL_iv.RichText slice(int start, int end) {
        return cut(richText, start, end);
    }

    private TL_iv.RichText cut(TL_iv.RichText text, int start, int end) {
        if (text == null || text instanceof TL_iv.textEmpty || start >= end) {
            return null;
        }
        int[] range = (int[]) ranges.get(text);
        if (range != null) {
            if (range[1] <= start || range[0] >= end) {
                return null;
            }
            if (range[0] >= start && range[1] <= end || !(text instanceof TL_iv.textPlain)) {
                return text;
            }
            String s = ((TL_iv.textPlain) text).text;
            TL_iv.textPlain part = new TL_iv.textPlain();
            part.text = s.substring(Math.max(start, range[0]) - range[0], Math.min(end, range[1]) - range[0]);
            return part;
        }
        if (text instanceof TL_iv.textConcat) {
            TL_iv.textConcat concat = new TL_iv.textConcat();
            boolean whole = true;
            for (TL_iv.RichText part : text.texts) {
                TL_iv.RichText piece = cut(part, start, end);
                whole &= piece == part;
                if (piece != null) {
                    concat.texts.add(piece);
                }
            }
            return whole ? text : concat.texts.isEmpty() ? null : concat;
        }
        if (text instanceof TL_iv.textDiff) {
            TL_iv.textDiff diff = (TL_iv.textDiff) text;
            return cut(TextHelper.SpanUtils.isEmptyText(diff.text) ? diff.old_text : diff.text, start, end);
        }
        TL_iv.RichText inner = cut(text.text, start, end);
        if (inner == null || inner == text.text) {
            return inner == null ? null : text;
        }
        try {
            TL_iv.RichText copy = TLObject.deepCopy(text, new DeepCopyFactory(0));
            copy.text = inner;
            return copy;
        } catch (ReflectiveOperationException e) {
            FileLog.e(e);
            return null;
        }
    }
}
