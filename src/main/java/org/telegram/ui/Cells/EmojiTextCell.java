package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.ColorFilter;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A row whose text (with emoji) can be shown desaturated: saturation 1 = full colour, 0 = grey. */
public class EmojiTextCell extends FrameLayout {

    /** A text view whose glyphs (emoji included) are drawn through a colour filter. */
    public static class EmojiTextView extends TextView {
        public EmojiTextView(Context context) {
            super(context);
        }

        public void setEmojiColorFilter(ColorFilter filter) {
            getPaint().setColorFilter(filter);
            invalidate();
        }
    }

    public final EmojiTextView textView;
    public float saturation = 1f;

    public EmojiTextCell(Context context) {
        super(context);
        textView = new EmojiTextView(context);
        addView(textView);
    }
}
