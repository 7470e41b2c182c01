package org.telegram.ui.ActionBar;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.ui.Components.SpeedFormatter;

/** The playback speed slider (0.2x..3x), showing the speed ("1.2x"); listener hears changes made by the user. */
public class SpeedSliderView extends FrameLayout {

    public interface Listener {
        void onSpeedChanged(float speed);
    }

    public Listener listener;
    private float speed = 1f;
    public final TextView label;

    public SpeedSliderView(Context context) {
        super(context);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setText("1x");
        addView(label);
        setAccessibilityDelegate(new ProgressAdapter(this, 0));
    }

    public float getSpeed() {
        return speed;
    }

    /** Sets the speed; byUser tells the listener. */
    public void setSpeed(boolean byUser, float value) {
        speed = Math.max(0.2f, Math.min(3f, Math.round(value * 10f) / 10f));
        label.setText(SpeedFormatter.format(speed) + "x");
        if (byUser && listener != null) {
            listener.onSpeedChanged(speed);
        }
        invalidate();
    }
}
