package org.telegram.ui.ActionBar;

import android.content.Context;
import android.widget.FrameLayout;

/** The playback speed slider (0.2x..3x); listener hears changes made by the user. */
public class SpeedSliderView extends FrameLayout {

    public interface Listener {
        void onSpeedChanged(float speed);
    }

    public Listener listener;
    private float speed = 1f;

    public SpeedSliderView(Context context) {
        super(context);
        setAccessibilityDelegate(new ProgressAdapter(this, 0));
    }

    public float getSpeed() {
        return speed;
    }

    /** Sets the speed; byUser tells the listener. */
    public void setSpeed(boolean byUser, float value) {
        speed = Math.max(0.2f, Math.min(3f, Math.round(value * 10f) / 10f));
        if (byUser && listener != null) {
            listener.onSpeedChanged(speed);
        }
        invalidate();
    }
}
