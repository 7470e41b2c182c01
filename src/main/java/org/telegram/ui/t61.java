package org.telegram.ui;

/** A tabbed screen: i0_3 is its tab row. */
public class t61 {
    public final Tabs i0_3 = new Tabs();
    public int page;

    public void x0(int position, boolean animated) {
        page = position;
    }

    public static class Tabs {
        public int selected;

        public void C(int position) {
            selected = position;
        }
    }
}
