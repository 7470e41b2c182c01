package org.telegram.ui.Components;

import android.os.SystemClock;

/**
 * The round video camera of a {@link RoundVideoView}: {@link #r0} is set once the first frame
 * after a camera flip has arrived.
 */
public class e50 {
    public final RoundVideoView view;
    /** First frame after a flip received. */
    public boolean r0;

    public e50(RoundVideoView view) {
        this.view = view;
    }

    /** Shows or hides the live camera picture. */
    public void w(boolean ready) {
        view.setCameraReady(ready);
    }

    /** Milliseconds since the current flip started. */
    public static long m(e50 camera) {
        return SystemClock.elapsedRealtime() - camera.view.flipStartTime;
    }

    /** The new camera has a frame: the flip may end once its animation is done. */
    public static void n(e50 camera) {
        RoundVideoView view = camera.view;
        view.flipFrameReady = true;
        if (!view.flipping) {
            view.flipEnding = false;
        }
        view.invalidateFlip();
    }
}
