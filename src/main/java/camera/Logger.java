/* Stand-in for the camera device (nothing here has a camera): the members the app's recorder code calls. */
package camera;

import android.util.Log;

/** Writes camera events to the log. */
public class Logger {
    public void log(String text) {
        Log.d("Camera", text);
    }
}
