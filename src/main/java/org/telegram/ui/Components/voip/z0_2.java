package org.telegram.ui.Components.voip;

/** A sheet of items: V is its running animation (null when idle), c picks an item. */
public class z0_2 {
    public Object V;
    public int picked = -1;

    public void c(int position, boolean animated) {
        picked = position;
    }
}
