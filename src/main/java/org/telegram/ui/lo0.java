package org.telegram.ui;

import android.os.Bundle;

import org.telegram.ui.ActionBar.BaseFragment;

/** A screen with a popup menu n0: V is what its alert is about. */
public class lo0 extends BaseFragment {
    public MenuPopup n0;
    public Subject V;

    public lo0(Bundle args) {
        super(args);
    }

    public void r0(int position, boolean animated) {
    }

    public static class Subject {
        public Object value;

        public Object a() {
            return value;
        }
    }
}
