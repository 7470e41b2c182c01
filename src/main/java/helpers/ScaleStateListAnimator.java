package helpers;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.StateListAnimator;
import android.view.View;

/** Makes a view shrink a little while pressed and spring back when released. */
public final class ScaleStateListAnimator {

    private ScaleStateListAnimator() {
    }

    /** scale: how much smaller the pressed view gets (0.02 = 2%); speed: higher is quicker. */
    public static void apply(View view, float scale, float speed) {
        long duration = Math.round(150 / Math.max(0.1f, speed));
        StateListAnimator animator = new StateListAnimator();
        animator.addState(new int[]{android.R.attr.state_pressed}, scaleTo(view, 1f - scale, duration));
        animator.addState(new int[0], scaleTo(view, 1f, duration));
        view.setStateListAnimator(animator);
    }

    private static ObjectAnimator scaleTo(View view, float to, long duration) {
        ObjectAnimator a = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, to), PropertyValuesHolder.ofFloat(View.SCALE_Y, to));
        a.setDuration(duration);
        return a;
    }
}
