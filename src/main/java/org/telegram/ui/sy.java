package org.telegram.ui;

import org.telegram.ui.Components.x41;

/** A tabbed layout: r is the current tab, p the tab row, n hears tab changes. */
public class sy {
    public TabListener n;
    public int r;
    public x41 p;

    public void b(int position, boolean animated) {
        r = position;
    }

    public interface TabListener {
        void a(int position);
    }
}
