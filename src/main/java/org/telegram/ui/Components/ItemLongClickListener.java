package org.telegram.ui.Components;

import android.view.View;

/** Long press on a list item; returns whether it was handled. */
public interface ItemLongClickListener {
    boolean onMenuItemLongPress(int position, View view);
}
