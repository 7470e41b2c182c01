package org.telegram.ui;

import org.telegram.ui.ActionBar.BaseFragment;

/** Holds the screen n0 sheets are shown on. */
public class ie {
    public BaseFragment n0;
}
