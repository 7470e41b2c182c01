package org.telegram.ui.Components;

import java.util.ArrayList;

/** The theme list of a theme chooser: d its items; f() shows them again. */
public class ep {
    public ArrayList<fp> d = new ArrayList<>();
    public int refreshes;

    public void f() {
        refreshes++;
    }
}
