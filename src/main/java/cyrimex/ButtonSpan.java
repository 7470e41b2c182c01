package cyrimex;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.u6_2;

/** Shows a piece of edited text as an inline button: link-coloured on a tinted background. */
public class ButtonSpan extends CharacterStyle implements UpdateAppearance {

    public final TL_iv.textButton button;
    private ChatEditText editor;
    /** The app theme's accent until attach binds the span to a themed field. */
    private int textColor = Theme.x0(null, Theme.key_accent, false);

    public ButtonSpan(TL_iv.textButton button) {
        this.button = button;
    }

    /** Button kinds that a rich text can hold: links, callbacks and copy buttons. */
    public static boolean isSupported(TL_keyboard.InlineButtonType type) {
        return type instanceof TL_keyboard.inlineButtonTypeUrl
            || type instanceof TL_keyboard.inlineButtonTypeCallback
            || type instanceof TL_keyboard.inlineButtonTypeCopy;
    }

    /** Binds the span to the field that shows it, taking its colour from the theme. */
    public void attach(Resources resources, ChatEditText editor, u6_2 colors) {
        this.editor = editor;
        textColor = Theme.x0(colors, Theme.key_accent, false);
    }

    /** Keeps the button's label equal to the text the span covers. */
    public void applyTo(Editable text) {
        int start = text.getSpanStart(this);
        int end = text.getSpanEnd(this);
        if (start >= 0 && end > start && button.text == null) {
            TL_iv.textPlain label = new TL_iv.textPlain();
            label.text = text.subSequence(start, end).toString();
            button.text = label;
        }
        if (editor != null) {
            editor.invalidate();
        }
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(textColor);
        paint.bgColor = (textColor & 0x00ffffff) | 0x22000000;
        paint.setUnderlineText(false);
    }
}
