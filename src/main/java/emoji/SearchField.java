package emoji;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.ui.Components.EditTextBoldCursor;

import cyrimex.FocusChangeHandler;

/** An emoji search input with a hint over it; focus changes update the hint (handler kind given). */
public class SearchField extends FrameLayout {

    public final EditTextBoldCursor input;
    public final SearchHint hint;

    public SearchField(Context context, int focusKind) {
        super(context);
        input = new EditTextBoldCursor(context);
        hint = new SearchHint(context);
        addView(input);
        addView(hint);
        input.setOnFocusChangeListener(new FocusChangeHandler(this, focusKind));
    }
}
