package app.boost.ui;

import android.content.Context;
import android.widget.FrameLayout;

/** A wallet list cell showing one item; item holds what it shows. */
public class ItemCell extends FrameLayout {
    public Object item;

    public ItemCell(Context context) {
        super(context);
    }
}
