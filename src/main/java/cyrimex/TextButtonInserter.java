/*
 * Turns a range of the chat editor's text into one button span. The constructor fixes the label,
 * and applyButton strips the range's spans and formatting, attaches a ButtonSpan of the chosen
 * type and refreshes the layout between onEditStart and onEditEnd.
 */
package cyrimex;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;

public final class TextButtonInserter {
    public final ChatFragment owner;
    public final ChatEditText editor;
    public final int start, end;
    public final ButtonSpan span;
    public final TL_iv.RichText text;
    public TextButtonInserter(ChatFragment owner, ChatEditText editor, int start, int end, ButtonSpan span) {
        this.owner = owner;
        this.editor = editor;
        this.start = start;
        this.end = end;
        this.span = span;
        // The label is taken at construction, from the existing span's button or else from the
        // text between start and end, so later edits don't change it.
        TL_iv.RichText t;
        TL_iv.textButton b = span != null ? span.button : null;
        if (b != null) {
            t = b.text;
        } else {
            t = SpanUtils.toRichText(new SpannableStringBuilder(editor.getText().subSequence(start, end)));
        }
        text = t;
    }
    public void applyButton(TL_keyboard.InlineButtonType type) {
        if (!ButtonSpan.isSupported(type)) return;
        Editable s = editor.getText();
        // Unsupported types, null text or an empty or out-of-range span return before any listener
        // hears of it.
        if (s == null || start < 0 || end > s.length() || start >= end) return;
        if (owner.layoutListener != null) owner.layoutListener.onEditStart();
        if (owner.textSelectionHelper != null) owner.textSelectionHelper.f(false);
        editor.setLocked(false);
        ButtonSpan[] existing = s.getSpans(start, end, ButtonSpan.class);
        for (ButtonSpan sp : existing) s.removeSpan(sp);
        SpanUtils.removeSpansInRange(s, start, end);
        SpanUtils.clearFormatting(s, start, end);
        // An existing button is reused and updated in place, keeping its style; a new one gets a
        // default style.
        TL_iv.textButton tb = span != null && span.button != null ? span.button : new TL_iv.textButton();
        tb.text = text;
        tb.type = type;
        if (tb.style == null) tb.style = new TL_keyboard.RichButtonStyle();
        ButtonSpan sp = new ButtonSpan(tb);
        sp.attach(owner.resources, editor, owner.resourceProvider);
        s.setSpan(sp, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.applyTo(s);
        editor.setSelection(Math.min(end, editor.length()));
        // insertingButton is true only during the layout refresh, and finally resets it even if a
        // step throws.
        owner.insertingButton = true;
        try {
            if (editor.spanPainter != null) editor.spanPainter.e();
            editor.pendingLayout = true;
            editor.invalidate();
            editor.requestLayout();
            editor.updateLayout();
        } finally {
            owner.insertingButton = false;
        }
        if (owner.layoutListener != null) owner.layoutListener.onEditEnd();
        owner.contentView.onContentChanged();
    }
}
