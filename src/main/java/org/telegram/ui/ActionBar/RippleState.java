package org.telegram.ui.ActionBar;

/** The theme colour key of a view's touch ripple. */
public class RippleState {
    public final int key;

    public RippleState(int key) {
        this.key = key;
    }
}
