package org.telegram.ui.Cells;

import android.animation.ValueAnimator;
import android.widget.HorizontalScrollView;

import org.telegram.ui.Components.li0;

/** Moves a tab strip's scroll from one x to another as the animation runs, passing the selection to the new tab. */
public final class b_2 implements ValueAnimator.AnimatorUpdateListener {
    private final HorizontalScrollView scroller;
    private final float fromX;
    private final float toX;
    private final li0 oldTab;
    private final li0 newTab;

    public b_2(HorizontalScrollView scroller, float fromX, float toX, li0 oldTab, li0 newTab) {
        this.scroller = scroller;
        this.fromX = fromX;
        this.toX = toX;
        this.oldTab = oldTab;
        this.newTab = newTab;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float t = (float) animation.getAnimatedValue();
        scroller.scrollTo((int) (fromX + (toX - fromX) * t), 0);
        if (oldTab != null && oldTab != newTab) {
            oldTab.setSelectedProgress(1f - t);
        }
        newTab.setSelectedProgress(t);
    }
}
