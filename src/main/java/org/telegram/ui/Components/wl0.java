package org.telegram.ui.Components;

import org.telegram.ui.ActionBar.BaseFragment;

/** A limit notice of a screen; H is the screen it opens further screens from. */
public class wl0 {
    public BaseFragment H;
}
