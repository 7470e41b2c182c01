/* Stand-in for the camera device (nothing here has a camera): the members the app's recorder code calls. */
package camera;

import android.os.HandlerThread;

/** Records from a camera: switches the target camera, keeps the device and session. */
public class CameraRecorder {
    public final Logger logger = new Logger();
    public CameraDevice device;
    public CameraSession recorder;
    public CameraTarget target = CameraTarget.FRONT;
    public int pendingOpens;
    public HandlerThread releaseThread;

    public void switchTo(CameraTarget target) {
        if (this.target == target) {
            return;
        }
        this.target = target;
        logger.log("switch to " + target);
        if (device != null) {
            device.release();
            device = null;
        }
    }

    /** Makes sure a session exists. */
    public void ensureReady() {
        if (recorder == null) {
            recorder = new CameraSession();
        }
    }

    public void releaseRecorder() {
        if (recorder != null) {
            recorder.releaseResources();
            recorder = null;
        }
    }
}
