package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A panel that slides open (progress 1) or closed (0) over its content; a closed panel has no
 * selected item, and onOpenedCallback runs once it is fully open.
 */
public class SlidingPanelView extends FrameLayout {

    /** Keeps the children's layout in step with the slide; finishAnimation settles it. */
    public class LayoutHelper {
        public boolean animating;

        public void finishAnimation() {
            animating = false;
            requestLayout();
        }
    }

    public final LayoutHelper layoutHelper = new LayoutHelper();
    public float progress;
    public float targetProgress;
    public int selectedPosition = -1;
    public boolean animating;
    public Runnable onOpenedCallback;

    public SlidingPanelView(Context context) {
        super(context);
    }

    /** Moves the panel to the current progress. */
    public void update(boolean layout) {
        setTranslationY((1f - progress) * getHeight());
        if (layout) {
            requestLayout();
        }
    }
}
