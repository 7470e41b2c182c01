package org.telegram.ui.web;

import org.telegram.ui.ActionBar.BaseFragment;

/** The browser's settings sheet (its screen is not part of this program). */
public class p1_2 extends BaseFragment {
    public final Runnable onChanged;

    public p1_2(Runnable onChanged) {
        this.onChanged = onChanged;
    }
}
