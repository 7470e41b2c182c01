/* Stand-in for the camera device (nothing here has a camera): the members the app's recorder code calls. */
package camera;

import android.view.View;

/** State of a camera switch in progress. */
public class CameraSwitchState {
    public final Logger logger = new Logger();
    public final ViewHolder viewHolder = new ViewHolder();
    public int switchCount;
    public boolean switching;
    public long startedAt;

    public void onSwitchStarted() {
        startedAt = android.os.SystemClock.elapsedRealtime();
    }

    public static class ViewHolder {
        public View view;
    }
}
