package org.telegram.ui;

import android.os.Bundle;

import org.telegram.ui.ActionBar.BaseFragment;

/** A list page of the channel settings pager; z scrolls it to the top. */
public class lf0 extends BaseFragment {
    public lf0(Bundle args) {
        super(args);
    }

    public void z() {
    }
}
