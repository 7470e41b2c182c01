package org.telegram.ui.ActionBar;

import android.content.Context;
import android.widget.ImageView;

/** An icon item of an action bar menu. */
public class MenuItemView extends ImageView {
    public MenuItemView(Context context) {
        super(context);
    }
}
