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
            if (item.d == 0) item.d = item.id;
            if (item.l == null) item.l = item.text;
            if (item.m == null) item.m = item.subtitle;
            if (item.G == null) item.G = item.clickListener != null ? item.clickListener : item.payload;
            item.id = item.d;
            item.payload = item.G;
            item.text = item.l;
            item.subtitle = item.m;
            item.clickListener = item.G;
        }
        if (listView != null && listView.getAdapter() == this) {
            listView.showRows();
        }
    }

    /** Rebuilds the rows. */
    public void Q(boolean animated) {
        O(animated);
    }

    /** Rebuilds the rows (after the data was emptied). */
    public void setEmpty(boolean animated) {
        O(animated);
    }

    /** Same as a rebuild: rows may depend on state that changed. */
    public void refresh() {
        O(false);
    }

    /** Shows the current rows again without rebuilding them (data changed). */
    public void f() {
        if (listView != null && listView.getAdapter() == this) {
            listView.showRows();
        }
    }

    public int getItemCount() {
        return items.size();
    }

    public x41 getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }
}
