package org.telegram.ui.Components;

/** Holds a tabbed pager e. */
public class ic0 {
    public Pager e;

    public static class Pager {
        public Object adapter;
        public int position;

        public Object getAdapter() {
            return adapter;
        }

        public void x(int position, boolean animated) {
            this.position = position;
        }
    }
}
