/*
 * Converts between an editor's spanned text and TL_iv rich texts, and edits spans in place.
 * toRichText cuts the text at every style-span edge and rebuilds each slice as plain text nested
 * in one wrapper per covering style, with buttons kept whole. toSpannable walks a rich-text tree
 * and lays its formatting back as spans over the appended text. removeSpansInRange and
 * clearFormatting change an Editable's spans without touching its characters.
 */
package cyrimex;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import java.util.TreeSet;

import org.telegram.tgnet.tl.TL_iv;

/** Conversions between edited text with spans and rich texts. */
public final class SpanUtils {

    /**
     * The rich text of an edited text: runs of equal formatting become formatting wrappers around
     * plain text, and each button span becomes its button, labelled with its current text.
     */
    public static TL_iv.RichText toRichText(SpannableStringBuilder text) {
        // Null or empty text yields a single empty rich text rather than an empty concatenation.
        if (text == null || text.length() == 0) {
            return new TL_iv.textEmpty();
        }
        // The cut points form a sorted set without duplicates, seeded with both ends, and every
        // span edge is clamped into [0, length]. Example: bold over 2..5 in an 8-character text
        // gives cuts 0, 2, 5, 8 and the slices 0-2, 2-5 and 5-8.
        TreeSet<Integer> cuts = new TreeSet<>();
        cuts.add(0);
        cuts.add(text.length());
        for (Object span : text.getSpans(0, text.length(), Object.class)) {
            if (span instanceof CharacterStyle) {
                cuts.add(Math.max(0, text.getSpanStart(span)));
                cuts.add(Math.min(text.length(), text.getSpanEnd(span)));
            }
        }
        TL_iv.textConcat concat = new TL_iv.textConcat();
        Integer start = cuts.first();
        // Each pair of neighbouring cuts is one slice over which no CharacterStyle span starts or
        // ends.
        for (Integer end : cuts.tailSet(start, false)) {
            // Only the first button found is looked at, and it is emitted only in the slice where
            // it starts, labelled with its whole text; later slices inside the same button add
            // nothing.
            ButtonSpan[] buttons = text.getSpans(start, end, ButtonSpan.class);
            if (buttons.length > 0) {
                ButtonSpan button = buttons[0];
                if (text.getSpanStart(button) == start) {
                    button.button.text = plain(text.subSequence(start, text.getSpanEnd(button)).toString());
                    concat.texts.add(button.button);
                }
            } else {
                TL_iv.RichText piece = plain(text.subSequence(start, end).toString());
                // Every style covering the whole slice wraps the piece in turn, so the first style
                // returned ends up innermost.
                for (CharacterStyle style : text.getSpans(start, end, CharacterStyle.class)) {
                    if (text.getSpanStart(style) <= start && text.getSpanEnd(style) >= end) {
                        piece = wrap(style, piece);
                    }
                }
                concat.texts.add(piece);
            }
            start = end;
        }
        // A single slice is returned on its own instead of inside a one-element concatenation.
        return concat.texts.size() == 1 ? concat.texts.get(0) : concat;
    }

    private static TL_iv.RichText plain(String s) {
        TL_iv.textPlain plain = new TL_iv.textPlain();
        plain.text = s;
        return plain;
    }

    private static TL_iv.RichText wrap(CharacterStyle style, TL_iv.RichText inner) {
        TL_iv.RichText wrapper;
        // Bold and italic are matched only as a StyleSpan of exactly BOLD or ITALIC; any other
        // style, such as BOLD_ITALIC or a colour span, falls to the last branch and leaves the
        // inner text unwrapped.
        if (style instanceof StyleSpan && ((StyleSpan) style).getStyle() == Typeface.BOLD) {
            wrapper = new TL_iv.textBold();
        } else if (style instanceof StyleSpan && ((StyleSpan) style).getStyle() == Typeface.ITALIC) {
            wrapper = new TL_iv.textItalic();
        } else if (style instanceof UnderlineSpan) {
            wrapper = new TL_iv.textUnderline();
        } else if (style instanceof StrikethroughSpan) {
            wrapper = new TL_iv.textStrike();
        } else if (style instanceof TypefaceSpan) {
            wrapper = new TL_iv.textFixed();
        } else if (style instanceof URLSpan) {
            TL_iv.textUrl url = new TL_iv.textUrl();
            url.url = ((URLSpan) style).getURL();
            wrapper = url;
        } else {
            return inner;
        }
        wrapper.text = inner;
        return wrapper;
    }

    /** The edited form of a rich text: formatting as spans and buttons as button spans. */
    public static SpannableStringBuilder toSpannable(TL_iv.RichText text) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        append(text, sb);
        return sb;
    }

    private static void append(TL_iv.RichText text, SpannableStringBuilder sb) {
        if (text == null) {
            return;
        }
        int start = sb.length();
        // The button's plain text goes in under a ButtonSpan holding the same button object, so
        // toRichText later reuses and relabels that object.
        if (text instanceof TL_iv.textButton) {
            sb.append(org.telegram.messenger.RichMessageLayout.plainTextOf(text));
            sb.setSpan(new ButtonSpan((TL_iv.textButton) text), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return;
        }
        // These kinds become their plain text and get no span.
        if (text instanceof TL_iv.textPlain || text instanceof TL_iv.textMath || text instanceof TL_iv.textCustomEmoji
                || text instanceof TL_iv.textDiff || text instanceof TL_iv.textEmpty || text instanceof TL_iv.textImage) {
            sb.append(org.telegram.messenger.RichMessageLayout.plainTextOf(text));
            return;
        }
        if (text instanceof TL_iv.textConcat) {
            for (TL_iv.RichText part : text.texts) {
                append(part, sb);
            }
            return;
        }
        // Any other kind is treated as a wrapper: its inner text is appended first, then a span
        // for its kind covers what was added. No span is set when nothing was added, since it
        // would be empty.
        append(text.text, sb);
        Object span = text instanceof TL_iv.textBold ? new StyleSpan(Typeface.BOLD)
            : text instanceof TL_iv.textItalic ? new StyleSpan(Typeface.ITALIC)
            : text instanceof TL_iv.textUnderline ? new UnderlineSpan()
            : text instanceof TL_iv.textStrike ? new StrikethroughSpan()
            : text instanceof TL_iv.textFixed ? new TypefaceSpan("monospace")
            : text instanceof TL_iv.textUrl ? new URLSpan(((TL_iv.textUrl) text).url) : null;
        if (span != null && sb.length() > start) {
            sb.setSpan(span, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** Removes links and buttons that touch [start, end). */
    public static void removeSpansInRange(Editable text, int start, int end) {
        // Spans that only partly overlap the range are returned as well, so a link reaching into
        // the range is removed whole.
        for (Object span : text.getSpans(start, end, Object.class)) {
            if (span instanceof URLSpan || span instanceof ButtonSpan) {
                text.removeSpan(span);
            }
        }
    }

    /** Takes the formatting off [start, end), keeping it on the text around. */
    public static void clearFormatting(Editable text, int start, int end) {
        // Each style overlapping the range is cut out. The part before start keeps the original
        // object, and the part after end gets a copy when the front part already uses it, since
        // one span object covers only one range. Example: bold over 0..10 cleared on 3..6 leaves
        // bold on 0..3 and a new bold on 6..10.
        for (CharacterStyle span : text.getSpans(start, end, CharacterStyle.class)) {
            if (span instanceof ButtonSpan) {
                continue;
            }
            int s = text.getSpanStart(span);
            int e = text.getSpanEnd(span);
            text.removeSpan(span);
            if (s < start) {
                text.setSpan(span, s, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (e > end) {
                text.setSpan(s < start ? copy(span) : span, end, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private static CharacterStyle copy(CharacterStyle span) {
        if (span instanceof StyleSpan) {
            return new StyleSpan(((StyleSpan) span).getStyle());
        } else if (span instanceof UnderlineSpan) {
            return new UnderlineSpan();
        } else if (span instanceof StrikethroughSpan) {
            return new StrikethroughSpan();
        } else if (span instanceof TypefaceSpan) {
            return new TypefaceSpan(((TypefaceSpan) span).getFamily());
        } else if (span instanceof URLSpan) {
            return new URLSpan(((URLSpan) span).getURL());
        }
        // Unrecognised styles are duplicated through CharacterStyle.wrap rather than by
        // constructor.
        return CharacterStyle.wrap(span);
    }

    private SpanUtils() {
    }
}
