package org.telegram.ui.Components;

import android.content.Context;
import android.widget.TextView;

/** A text row of a list, carrying the item it shows. */
public class ListCell extends TextView {

    public Object item;

    public ListCell(Context context, Object item, CharSequence text) {
        super(context);
        this.item = item;
        setText(text);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
    }
}
