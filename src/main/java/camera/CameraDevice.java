/* Stand-in for the camera device (nothing here has a camera): the members the app's recorder code calls. */
package camera;

import android.os.SystemClock;

/** An opened camera: how long it has been recording, and its release. */
public class CameraDevice {
    public long startTime = Long.MIN_VALUE;
    public boolean released;

    /** Milliseconds since recording started, or Long.MAX_VALUE when not recording. */
    public long getElapsed() {
        return startTime == Long.MIN_VALUE ? Long.MAX_VALUE : SystemClock.elapsedRealtime() - startTime;
    }

    public void release() {
        released = true;
    }
}
