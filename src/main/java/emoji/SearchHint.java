package emoji;

import android.content.Context;
import android.widget.TextView;

/** Hint text over an emoji search field: shown while the field is empty, dimmed while it has focus. */
public class SearchHint extends TextView {

    public boolean focused;

    public SearchHint(Context context) {
        super(context);
    }

    public void updateHint(boolean focused, boolean hasText) {
        this.focused = focused;
        setVisibility(hasText ? INVISIBLE : VISIBLE);
        setAlpha(focused ? 0.5f : 1f);
    }
}
