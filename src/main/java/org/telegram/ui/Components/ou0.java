package org.telegram.ui.Components;

import java.util.ArrayList;

/** A list of cells: n the current one, p the rest, f the value they show. */
public class ou0 {
    public nu0 n;
    public final ArrayList<nu0> p = new ArrayList<>();
    public Object f;
}
