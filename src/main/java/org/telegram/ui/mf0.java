package org.telegram.ui;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.q71;

/** The channel settings pager screen: c is its pager. */
public class mf0 {
    public final q71 c = new q71();
    public BaseFragment[] pages = new BaseFragment[0];
    public int tab;

    /** The fragment of the current page. */
    public BaseFragment k0() {
        int i = c.getCurrentPosition();
        return i >= 0 && i < pages.length ? pages[i] : null;
    }

    public void A0(int position, boolean animated) {
        tab = position;
    }
}
