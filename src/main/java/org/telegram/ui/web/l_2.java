package org.telegram.ui.web;

import org.telegram.ui.ActionBar.BaseFragment;

/** The browser tabs sheet. (its screen is not part of this program) */
public class l_2 extends BaseFragment {
    public final Runnable onClose;
    public final Runnable onOpen;

    public l_2(Runnable onClose, Runnable onOpen) {
        this.onClose = onClose;
        this.onOpen = onOpen;
    }
}
