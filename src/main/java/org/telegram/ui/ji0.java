package org.telegram.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A frame that places each child added without layout parameters at its gravity, wrapping its content. */
public class ji0 extends FrameLayout {
    public final int gravity;

    public ji0(Context context, int gravity) {
        super(context);
        this.gravity = gravity;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
    }
}
