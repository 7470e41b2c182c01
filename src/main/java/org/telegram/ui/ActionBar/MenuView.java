package org.telegram.ui.ActionBar;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A vertical menu of text items, each with an id; taps go to a {@link MenuClickListener}. */
public class MenuView extends LinearLayout {

    private MenuClickListener listener;

    public MenuView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setListener(MenuClickListener value) {
        listener = value;
    }

    public TextView addItem(int id, CharSequence text) {
        TextView item = new TextView(getContext());
        item.setId(id);
        item.setText(text);
        item.setTextColor(Theme.x0(null, Theme.menuItemTextKey, false));
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        item.setPadding(pad, pad / 2, pad, pad / 2);
        item.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMenuClick(this, id);
            }
        });
        addView(item);
        return item;
    }

    /** The item with this id; {@code visibleOnly} skips hidden items, {@code enabledOnly} disabled ones. */
    public View getItem(int id, boolean visibleOnly, boolean enabledOnly) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getId() == id && (!visibleOnly || child.getVisibility() == VISIBLE) && (!enabledOnly || child.isEnabled())) {
                return child;
            }
        }
        return null;
    }
}
