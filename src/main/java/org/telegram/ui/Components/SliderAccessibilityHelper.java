/*
 * Exposes a view to accessibility services as a float slider. Node info is built from the
 * subclass's bounds, progress and optional description, and the scroll-forward and scroll-backward
 * actions step progress by getDelta within those bounds. Subclasses supply getProgress and
 * setProgress, and the rest have defaults.
 */
package org.telegram.ui.Components;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Makes a slider usable with accessibility services: it reports a range (min..max, current
 * progress) and moves by getDelta on scroll-forward / scroll-backward actions.
 */
public abstract class SliderAccessibilityHelper extends View.AccessibilityDelegate {

    public final boolean vertical;

    public SliderAccessibilityHelper(boolean vertical) {
        this.vertical = vertical;
    }

    public CharSequence getContentDescription() {
        return null;
    }

    /**
     * With the default 0..1 range, this step gives twenty moves from end to end.
     */
    public float getDelta() {
        return 0.05f;
    }

    public float getMinValue() {
        return 0f;
    }

    public float getMaxValue() {
        return 1f;
    }

    public abstract float getProgress();

    public abstract void setProgress(float value);

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Reported as a SeekBar so that services announce it and handle it as a slider.
        info.setClassName("android.widget.SeekBar");
        CharSequence description = getContentDescription();
        if (description != null) {
            info.setContentDescription(description);
        }
        info.setRangeInfo(AccessibilityNodeInfo.RangeInfo.obtain(AccessibilityNodeInfo.RangeInfo.RANGE_TYPE_FLOAT,
                getMinValue(), getMaxValue(), getProgress()));
        info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD);
        info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD);
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        if (action == AccessibilityNodeInfo.ACTION_SCROLL_FORWARD || action == AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD) {
            // The result is clamped to the bounds: at 0.98 a forward step gives 1.03, stored as 1,
            // and at 0.02 a backward step gives 0 rather than -0.03. The action counts as handled
            // even when the value stays put.
            float step = action == AccessibilityNodeInfo.ACTION_SCROLL_FORWARD ? getDelta() : -getDelta();
            setProgress(Math.max(getMinValue(), Math.min(getMaxValue(), getProgress() + step)));
            return true;
        }
        return super.performAccessibilityAction(host, action, args);
    }
}
