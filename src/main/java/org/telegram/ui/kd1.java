package org.telegram.ui;

import android.os.Bundle;

import org.telegram.ui.ActionBar.BaseFragment;

/** A screen that shows one of its child screens as a page; k0() is the page shown. */
public class kd1 extends BaseFragment {
    public BaseFragment page;

    public kd1(Bundle args) {
        super(args);
    }

    public BaseFragment k0() {
        return page;
    }
}
