package org.telegram.ui.ActionBar;

import android.content.Context;
import android.widget.TextView;

/** The title text of an {@link ActionBar}. */
public class ActionBarTitle extends TextView {

    public ActionBarTitle(Context context) {
        super(context);
    }

    /** Width of the title text in pixels. */
    public int getTextWidth() {
        CharSequence text = getText();
        return text == null ? 0 : (int) Math.ceil(getPaint().measureText(text, 0, text.length()));
    }
}
