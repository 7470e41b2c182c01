/*
 * Holds a 0..1 progress for drawing and passes progress changes on to an optional delegate. Its
 * accessibility delegate is set once, in the constructor.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;

/** A generic 0..1 slider; changes go to its delegate. */
public class SliderView extends FrameLayout {

    public SliderDelegate delegate;
    /** Set while an accessibility action moves the slider. */
    public boolean fromAccessibility;
    private float progress;

    public SliderView(Context context) {
        super(context);
        setAccessibilityDelegate(new org.telegram.ui.ActionBar.ProgressAdapter(this, false));
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float value) {
        // Out-of-range values are clamped, so 1.4 becomes 1. This does not notify the delegate;
        // only onProgressChanged does.
        progress = Math.max(0f, Math.min(1f, value));
        invalidate();
    }

    public void onProgressChanged(boolean byUser, float value) {
        if (delegate != null) {
            delegate.onProgressChanged(byUser, value);
        }
    }
}
