package lifecycle;

import android.app.Activity;

/** Whether the app is in front. */
public final class AppLifecycle {
    public static boolean isForeground(Activity activity) {
        return activity != null && !activity.isFinishing() && activity.hasWindowFocus();
    }
}
