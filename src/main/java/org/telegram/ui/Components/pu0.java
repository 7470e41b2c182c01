package org.telegram.ui.Components;

import java.util.ArrayList;

/** A list of cells: n the current one, p the rest, i0_3 the value they show. */
public class pu0 {
    public nu0 n;
    public final ArrayList<nu0> p = new ArrayList<>();
    public Object i0_3;
}
