/*
 * Decides whether a rich text would show anything by walking its tree. Leaves are judged by their
 * own content, a concatenation by each of its parts, a diff by both of its sides, and any other
 * wrapper by its inner text.
 */
package org.telegram.messenger;

import android.text.TextUtils;

import org.telegram.tgnet.tl.TL_iv;

/** Helpers for rich texts. */
public class TextHelper {

    public static class SpanUtils {

        /** True when the text shows nothing: null, empty, or made only of empty parts. */
        public static boolean isEmptyText(TL_iv.RichText richText) {
            if (richText == null || richText instanceof TL_iv.textEmpty) {
                return true;
            }
            if (richText instanceof TL_iv.textPlain) {
                return TextUtils.isEmpty(((TL_iv.textPlain) richText).text);
            }
            if (richText instanceof TL_iv.textMath) {
                return TextUtils.isEmpty(((TL_iv.textMath) richText).source);
            }
            // Images and custom emoji count as visible even without text.
            if (richText instanceof TL_iv.textImage || richText instanceof TL_iv.textCustomEmoji) {
                return false;
            }
            // A concatenation with no parts counts as empty.
            if (richText instanceof TL_iv.textConcat) {
                for (TL_iv.RichText part : richText.texts) {
                    if (!isEmptyText(part)) {
                        return false;
                    }
                }
                return true;
            }
            // A diff is empty only when both sides are, matching the layout's fallback to
            // old_text.
            if (richText instanceof TL_iv.textDiff) {
                return isEmptyText(richText.text) && isEmptyText(((TL_iv.textDiff) richText).old_text);
            }
            return isEmptyText(richText.text);
        }
    }
}
