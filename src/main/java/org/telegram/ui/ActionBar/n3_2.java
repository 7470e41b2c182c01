package org.telegram.ui.ActionBar;

import java.util.ArrayList;

/** Keeps the minimised web app sheets; h records one state change. */
public class n3_2 {
    public Object w;
    public final ArrayList<m3_2> restored = new ArrayList<>();

    public void h(Object owner, m3_2 state, boolean animated) {
        restored.add(state);
    }
}
