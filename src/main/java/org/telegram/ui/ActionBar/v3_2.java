package org.telegram.ui.ActionBar;

import android.view.View;

import java.util.ArrayList;
import java.util.Collection;

/** A tab bar; a holds its tabs, a(false) closes it. */
public class v3_2 {
    /** The tab list. */
    public static class Tabs {
        public final ArrayList<Object> tabs = new ArrayList<>();

        public Collection<Object> getTabs() {
            return tabs;
        }
    }

    public final Tabs a = new Tabs();
    public boolean open = true;
    /** The view of the bar, shown while it is open. */
    public View view;

    public void a(boolean open) {
        this.open = open;
        if (view != null) {
            view.setVisibility(open ? View.VISIBLE : View.GONE);
        }
    }
}
