// Stand-in for a startup library's process start clock.
package timing;

import android.os.SystemClock;

public final class StartupClock {
    public static final Object LOCK = new Object();
    public static final Object STATE_LOCK = new Object();
    public static boolean started;
    public static long startTime;

    public static long now() {
        return SystemClock.elapsedRealtime();
    }
}
