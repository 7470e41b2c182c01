package org.telegram.ui.Components;

/** Filter options of a media list: Z1, a2, b2 are its three flags; changing one reloads the list. */
public class i0_2 {
    public boolean Z1;
    public boolean a2;
    public boolean b2;
    public final Filter T1 = new Filter();
    public int reloads;

    /** Reloads the list for the current flags. */
    public void H0() {
        reloads++;
    }

    /** The filter button row; O redraws it for the flags. */
    public static class Filter {
        public void O(boolean animated) {
        }
    }
}
