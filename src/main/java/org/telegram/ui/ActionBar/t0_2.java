package org.telegram.ui.ActionBar;

import android.content.Context;
import android.view.View;

/**
 * A view whose text can be selected. M is the pending long-press action, r0 whether a selection
 * is being made; U(start, end) selects between two points (null, null: the word under the touch).
 */
public class t0_2 extends View {
    public Object M;
    public boolean r0;
    public Object selectionStart;
    public Object selectionEnd;

    public t0_2(Context context) {
        super(context);
    }

    public void U(Object start, Object end) {
        selectionStart = start;
        selectionEnd = end;
        invalidate();
    }
}
