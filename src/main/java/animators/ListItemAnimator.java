package animators;

import android.animation.TimeInterpolator;

/** Animates a list's rows as they are added, moved, changed or removed; each kind can be turned off. */
public class ListItemAnimator extends u4.k0_2 {
    public boolean supportsChangeAnimations = true;
    public boolean supportsMoveAnimations = true;
    public TimeInterpolator interpolator;
    public long duration = 250;

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
