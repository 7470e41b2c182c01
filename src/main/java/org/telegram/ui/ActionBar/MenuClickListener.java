package org.telegram.ui.ActionBar;

import android.view.View;

/** Taps on the items of a {@link MenuView}; a long press may open a context menu (true = handled). */
public interface MenuClickListener {

    void onMenuClick(MenuView menu, int id);

    default boolean onMenuItemLongPress(int id, View view) {
        return false;
    }
}
