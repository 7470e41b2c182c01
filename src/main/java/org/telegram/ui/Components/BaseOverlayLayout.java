package org.telegram.ui.Components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Root layout of an overlay sheet; it draws its own background, so drawing is on. */
public class BaseOverlayLayout extends FrameLayout {

    public BaseOverlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }
}
