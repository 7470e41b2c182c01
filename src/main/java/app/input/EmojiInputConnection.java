package app.input;

import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import androidx.emoji2.text.f_2;
import androidx.emoji2.text.l_2;

import java.nio.ByteBuffer;

import emojidata.MetadataStore;
import emojimeta.EmojiMetadataList;
import flatdata.FlatTable;

import app.callbacks3.DefaultCallbacks;

/**
 * {@link android.view.inputmethod.InputConnectionWrapper} для ввода текста с emoji2.
 *
 * <p>Если emoji2 настроен и загружен, в {@code EditorInfo.extras} кладутся две подсказки:
 * версия метаданных emoji и флаг {@code replaceAll=false}.
 *
 * <p>{@code deleteSurroundingText} сначала передаёт удаление помощнику и, если тот вернул
 * {@code true}, возвращает {@code true} без вызова super.
 */
public final class EmojiInputConnection extends InputConnectionWrapper {

    public final EditText editText;
    public final DefaultCallbacks deleteHelper;

    public EmojiInputConnection(EditText editText, InputConnection target, EditorInfo editorInfo) {
        super(target, false);

        DefaultCallbacks helper = new DefaultCallbacks(17);

        this.editText = editText;
        this.deleteHelper = helper;

        // Подсказки emoji2 в EditorInfo — только когда библиотека настроена и загружена.
        if (l_2.j == null) return;
        l_2 component = l_2.a();
        if (component.b() != 1) return;
        if (editorInfo == null) return;
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        f_2 fdl = component.e;
        FlatTable table;
        table = (EmojiMetadataList) ((MetadataStore) fdl.c).metadataList;
        int off = table.fieldOffset(4);
        editorInfo.extras.putInt("android.support.text.emoji.emojiCompat_metadataVersion",
                off != 0 ? ((ByteBuffer) table.buffer).getInt(off + table.position) : 0);
        editorInfo.extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
    }

    @Override
    public final boolean deleteSurroundingText(int o, int o1) {
        Editable content = editText.getEditableText();
        if (DefaultCallbacks.deleteSurroundingText(this, content, o, o1, false)) return true;
        return super.deleteSurroundingText(o, o1);
    }

    // То же удаление, но длины заданы в кодовых точках.
    @Override
    public final boolean deleteSurroundingTextInCodePoints(int o, int o1) {
        Editable content = editText.getEditableText();
        if (DefaultCallbacks.deleteSurroundingText(this, content, o, o1, true)) return true;
        return super.deleteSurroundingTextInCodePoints(o, o1);
    }
}
