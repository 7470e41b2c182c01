/*
 * Deletes a whole emoji on a DEL (backward) or FORWARD_DEL key: when the cursor touches or sits
 * inside an EmojiSpan, the span's whole text is removed. Keys with Shift, Alt or other modifiers,
 * and selections, are left to the normal key handling.
 */
package editing;

import android.text.Editable;
import android.text.Selection;
import android.view.KeyEvent;

import androidx.emoji2.text.EmojiSpan;

public final class DeleteHandler {
    public static boolean handleDelete(Editable editable, KeyEvent event, boolean forward) {
        if (editable == null || (event != null && event.getModifiers() != 0)) return false;
        int start = Selection.getSelectionStart(editable);
        int end = Selection.getSelectionEnd(editable);
        if (start == -1 || start != end) return false;
        EmojiSpan[] spans = editable.getSpans(start, end, EmojiSpan.class);
        for (EmojiSpan span : spans) {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            if ((forward && spanStart == start) || (!forward && spanEnd == start) || (start > spanStart && start < spanEnd)) {
                editable.delete(spanStart, spanEnd);
                return true;
            }
        }
        return false;
    }
}
