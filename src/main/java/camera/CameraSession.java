/* Stand-in for the camera device (nothing here has a camera): the members the app's recorder code calls. */
package camera;

import android.os.Handler;

/** A recording session: opened on its thread, limited to a duration. */
public class CameraSession {
    public long durationLimitUs;
    public Handler handler;
    public Runnable limitRunnable;
    public boolean opened;
    public RuntimeException openError;
    public boolean released;

    public void open() {
        released = false;
    }

    public void releaseResources() {
        opened = false;
        released = true;
    }
}
