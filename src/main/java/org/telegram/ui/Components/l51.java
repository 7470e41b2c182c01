package org.telegram.ui.Components;

import java.util.ArrayList;

/**
 * The rows of a {@link q51} list: asks the builder for them and has the list show them.
 */
public class l51 {
    public final q51 listView;
    public final ItemsBuilder builder;
    public final ArrayList<x41> items = new ArrayList<>();

    public l51(q51 listView, ItemsBuilder builder) {
        this.listView = listView;
        this.builder = builder;
    }

    /** Rebuilds the rows from the builder and shows them. */
    public void O(boolean animated) {
        items.clear();
        if (builder != null) {
            builder.build(items, this);
        }
        for (x41 item : items) {
            item.id = item.d;
            item.payload = item.G;
        }
        if (listView != null && listView.getAdapter() == this) {
            listView.showRows();
        }
    }

    /** Same as a rebuild: rows may depend on state that changed. */
    public void refresh() {
        O(false);
    }

    public int getItemCount() {
        return items.size();
    }

    public x41 getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }
}
