package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;

/** A check cell: c sets whether it is checked. */
public class d2_2 extends View {
    public boolean checked;

    public d2_2(Context context) {
        super(context);
    }

    public void c(boolean checked, boolean animated) {
        this.checked = checked;
        invalidate();
    }
}
