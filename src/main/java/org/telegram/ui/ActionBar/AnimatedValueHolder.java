package org.telegram.ui.ActionBar;

import android.view.View;

/** An animated number drawn by parentView, which is redrawn when it changes. */
public class AnimatedValueHolder {

    public float value;
    public View parentView;

    public AnimatedValueHolder(View parentView) {
        this.parentView = parentView;
    }
}
