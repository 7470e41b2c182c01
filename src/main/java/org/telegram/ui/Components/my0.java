package org.telegram.ui.Components;

import android.view.View;

/** Layout-change listener that posts the action on the view whenever the view's size changes. */
public final class my0 implements View.OnLayoutChangeListener {
    public final int kind;
    public final View view;
    public final Runnable action;

    public my0(int kind, View view, Runnable action) {
        this.kind = kind;
        this.view = view;
        this.action = action;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            view.post(action);
        }
    }
}
