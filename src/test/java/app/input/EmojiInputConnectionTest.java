/*
 * Checks that one backspace removes a whole emoji, a surrogate pair covered by an EmojiSpan,
 * instead of half of it. It covers both the input-method path through
 * EmojiInputConnection.deleteSurroundingText and the hardware key path through
 * MetaKeyWrapperListener wrapping the stock TextKeyListener.
 */
package app.input;

import static org.junit.Assert.assertEquals;

import android.text.Selection;
import android.text.Spanned;
import android.text.method.TextKeyListener;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.emoji2.text.EmojiSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmojiInputConnectionTest {
    private EditText fieldWithEmojiAtCursor() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        // "ab" followed by one emoji stored as two UTF-16 chars, so the span covers indices 2 to 4
        // and the cursor sits after it at 4.
        field.setText("ab\uD83D\uDE00");
        field.getText().setSpan(new EmojiSpan(), 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Selection.setSelection(field.getText(), 4);
        return field;
    }

    @Test
    public void imeDeleteRemovesTheWholeEmoji() {
        EditText field = fieldWithEmojiAtCursor();
        EmojiInputConnection connection = new EmojiInputConnection(field, new BaseInputConnection(field, true), new EditorInfo());
        // Asks to delete a single char before the cursor; both surrogate halves must still go,
        // leaving "ab".
        connection.deleteSurroundingText(1, 0);
        assertEquals("ab", field.getText().toString());
    }

    @Test
    public void delKeyRemovesTheWholeEmoji() {
        EditText field = fieldWithEmojiAtCursor();
        MetaKeyWrapperListener listener = new MetaKeyWrapperListener(TextKeyListener.getInstance());
        listener.onKeyDown(field, field.getText(), KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("ab", field.getText().toString());
    }
}
