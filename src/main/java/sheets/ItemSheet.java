/*
 * A dialog holding one item, set after construction through setItem; each call replaces the
 * previous item.
 */
package sheets;

import android.app.Dialog;
import android.content.Context;

import org.telegram.messenger.c3_2;

/** A sheet showing one item. */
public class ItemSheet extends Dialog {
    public c3_2 item;

    public ItemSheet(Context context) {
        super(context);
    }

    public void setItem(c3_2 item) {
        this.item = item;
    }
}
