/*
 * Builds the editing view of one page block and moves its text between the block and the field.
 * The constructor fills a ChatEditText from the block through textOf, and for preformatted blocks
 * it also adds a check box and a language label, whose taps reach
 * PreformattedLanguageClickListener as kinds 0 and 1. applyEdit is the way back: math blocks take
 * the field as a plain source string, and all other blocks get rich text through SpanUtils in
 * their text field. removeBlock passes the item to a PageBlockRemover built from the fragment of a
 * ChatFragmentCallback listener.
 */
package cyrimex;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.widget.LinearLayout;

import org.telegram.tgnet.tl.TL_iv;

/** The editor of one text block of a page: its text field, bound to the block. */
public class BlockEditor extends LinearLayout {

    /** The check box of a block that can be marked. */
    public static class CheckHolder {
        public android.view.View checkBox;
    }

    /**
     * Its checkBox is set only for preformatted blocks and stays null for every other block.
     */
    public final CheckHolder checkHolder = new CheckHolder();

    public boolean locked;
    public IconType block;
    public PageItem item;
    public final ChatEditText input;
    public EditorCallback listener;

    public BlockEditor(Context context, PageItem item, EditorCallback listener) {
        super(context);
        setOrientation(VERTICAL);
        this.item = item;
        this.block = new IconType(item.block);
        this.listener = listener;
        input = new ChatEditText(context);
        // The field is filled only here; typed changes stay in the field until applyEdit writes
        // them back into the block.
        input.setText(textOf(item.block));
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (item.block instanceof TL_iv.pageBlockPreformatted) {
            org.telegram.ui.Components.CheckBoxBase check = new org.telegram.ui.Components.CheckBoxBase(context);
            check.setOnClickListener(new PreformattedLanguageClickListener(this, 0));
            checkHolder.checkBox = check;
            addView(check);
            android.widget.TextView language = new android.widget.TextView(context);
            String id = ((TL_iv.pageBlockPreformatted) item.block).language;
            // A null or empty language id is shown as auto.
            language.setText("Language: " + (id == null || id.isEmpty() ? "auto" : org.telegram.messenger.LanguageNames.getDisplayName(id)));
            language.setOnClickListener(new PreformattedLanguageClickListener(this, 1));
            addView(language);
        }
    }

    /** The text field of a block shows its caption for quotes, its source for math, else its text. */
    public static CharSequence textOf(TL_iv.PageBlock block) {
        if (block instanceof TL_iv.pageBlockMath) {
            String source = ((TL_iv.pageBlockMath) block).source;
            return source == null ? "" : source;
        }
        TL_iv.RichText text = block.text;
        // The caption is used only when the quote's own text is null; applyEdit later writes the
        // edited text into text, not into the caption.
        if (block instanceof TL_iv.pageBlockBlockquote && text == null) {
            text = ((TL_iv.pageBlockBlockquote) block).caption;
        } else if (block instanceof TL_iv.pageBlockPullquote && text == null) {
            text = ((TL_iv.pageBlockPullquote) block).caption;
        }
        return SpanUtils.toSpannable(text);
    }

    /** Puts the edited text into the block. */
    public static void applyEdit(TL_iv.PageBlock block, Editable text) {
        if (block instanceof TL_iv.pageBlockMath) {
            ((TL_iv.pageBlockMath) block).source = text.toString();
            return;
        }
        block.text = SpanUtils.toRichText(new SpannableStringBuilder(text));
    }

    /** Takes this editor's block off its page. */
    public void removeBlock() {
        // With any other kind of listener there is no fragment to remove the block from, so
        // nothing happens.
        if (listener instanceof ChatFragmentCallback) {
            new PageBlockRemover(((ChatFragmentCallback) listener).fragment).removeBlock(item);
        }
    }
}
