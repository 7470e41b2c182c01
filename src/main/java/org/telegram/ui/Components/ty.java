package org.telegram.ui.Components;

/** A page with a search or edit mode: x1 and w1 tell which header buttons take a tab click. */
public class ty {
    public boolean x1;
    public boolean w1;

    public void O(boolean animated, boolean first, boolean second) {
    }
}
