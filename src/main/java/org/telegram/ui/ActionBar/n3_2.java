package org.telegram.ui.ActionBar;

import java.util.ArrayList;

/** Keeps the minimised web app sheets; w is the tab strip showing them, h takes one back when its sheet is restored. */
public class n3_2 {
    private static final n3_2 instance = new n3_2();

    public static n3_2 getInstance() {
        return instance;
    }

    /** The tab strip (r3_2) that shows the minimised sheets, or null. */
    public Object w;
    public final ArrayList<m3_2> sheets = new ArrayList<>();

    /** Keeps a minimised sheet and shows its tab. */
    public void add(m3_2 state) {
        sheets.add(state);
        if (w instanceof r3_2) {
            ((r3_2) w).addTab(state);
        }
    }

    /** The sheet of state is shown again: it is no longer kept, and its tab leaves the strip's list. */
    public void h(Object owner, m3_2 state, boolean animated) {
        sheets.remove(state);
        if (owner instanceof r3_2) {
            ((v3_2) ((r3_2) owner).q).a.tabs.remove(state);
        }
    }
}
