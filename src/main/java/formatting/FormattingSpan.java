package formatting;

import android.text.style.StyleSpan;

/** A computed formatting span (bold/italic style) in an edited text. */
public class FormattingSpan extends StyleSpan {
    public FormattingSpan(int style) {
        super(style);
    }
}
