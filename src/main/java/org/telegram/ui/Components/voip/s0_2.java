package org.telegram.ui.Components.voip;

/** A call screen list whose tab row b selects a page. */
public class s0_2 {
    public final Tabs b = new Tabs();

    public static class Tabs {
        public int selected;

        public void x(int position, boolean animated) {
            selected = position;
        }
    }
}
