/*
 * One focus listener class serves several fields: kind, fixed at construction, selects which type
 * target is cast to and what a focus change does to it. target must match its kind, or the cast
 * throws ClassCastException.
 */
package cyrimex;

import android.text.TextUtils;
import android.view.View;

import org.telegram.ui.Components.EditTextBoldCursor;

import emoji.EmojiSearchBox;
import emoji.EmojiSearchCaption;
import emoji.EmojiSearchHeader;
import emoji.EmojiSearchPanel;
import fields.AmountFieldHolder;
import fields.RateFieldHolder;
import expandable.ExpandableBase;
import expandable.ExpandableEditor;

/** Focus listener shared by several fields; kind selects the target and its behavior. */
public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;
    public FocusChangeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {
            case 2: {
                EditTextBoldCursor field = ((RateFieldHolder) target).rateInput;
                // Losing focus with an empty rate field writes 0 back, so the field is never left
                // blank; focusing an empty one does nothing.
                if (!hasFocus && TextUtils.isEmpty(field.getText())) field.setText("0");
                break;
            }
            case 3: {
                // Passes 1 on focus and 0 on blur to the underline.
                float value = hasFocus ? 1f : 0f;
                ((EmojiSearchPanel) target).underline.b(value, value, true);
                break;
            }
            case 4:
                EmojiSearchHeader h = (EmojiSearchHeader) target;
                // The hint gets the focus state and whether the input has text; kinds 5 and 6 do
                // the same for their own types.
                h.hint.updateHint(hasFocus, !TextUtils.isEmpty(h.input.getText()));
                break;
            case 0:
                FocusHelper.onFocusChanged((FocusHelper) target, hasFocus);
                break;
            case 6:
                EmojiSearchBox b = (EmojiSearchBox) target;
                b.hint.updateHint(hasFocus, !TextUtils.isEmpty(b.input.getText()));
                break;
            case 5:
                EmojiSearchCaption c = (EmojiSearchCaption) target;
                c.hint.updateHint(hasFocus, !TextUtils.isEmpty(c.input.getText()));
                break;
            case 1: {
                AmountFieldHolder a = (AmountFieldHolder) target;
                EditTextBoldCursor f = (EditTextBoldCursor) a.amountInput;
                if (!hasFocus && TextUtils.isEmpty(f.getText())) f.setText("0");
                break;
            }
            // Every kind not listed, including negative ones, treats target as an
            // ExpandableEditor: focus expands it and runs onFocusAction if set, and blur collapses
            // it.
            default: {
                ExpandableBase ee = (ExpandableEditor) target;
                if (hasFocus) { ee.setExpanded(true); if (ee.onFocusAction != null) ee.onFocusAction.run(); }
                else ee.collapse();
            }
        }
    }
}
