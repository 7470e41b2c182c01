package org.telegram.ui.web;

import org.telegram.ui.ActionBar.BaseFragment;

/** The browser history sheet. (its screen is not part of this program) */
public class z0_2 extends BaseFragment {
    public final Runnable onClose;
    public final Runnable onOpen;

    public z0_2(Runnable onClose, Runnable onOpen) {
        this.onClose = onClose;
        this.onOpen = onOpen;
    }
}
