/*
 * A plain TextView header: the resourcesProvider argument is ignored, and setText forwards to
 * TextView.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.TextView;

/** A section header cell. */
public class q4_2 extends TextView {
    public q4_2(Context context, Object resourcesProvider) {
        super(context);
    }

    public void setText(String text) {
        super.setText(text);
    }
}
