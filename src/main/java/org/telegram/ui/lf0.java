package org.telegram.ui;

import android.os.Bundle;

import org.telegram.ui.ActionBar.BaseFragment;

/** A page of the channel settings pager (mf0, a screen not part of this program); it holds no list here, so z has nothing to scroll. */
public class lf0 extends BaseFragment {
    public lf0(Bundle args) {
        super(args);
    }

    public void z() {
    }
}
