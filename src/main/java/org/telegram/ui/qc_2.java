/*
 * A text row that keeps the item it shows and displays that item's title.
 */
package org.telegram.ui;

import android.content.Context;
import android.widget.TextView;

import org.telegram.messenger.fp;

/** A list row showing one item. */
public class qc_2 extends TextView {
    public fp item;

    public qc_2(Context context) {
        super(context);
    }

    public void a(fp item) {
        this.item = item;
        setText(item.title);
    }
}
