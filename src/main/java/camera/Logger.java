package camera;

import android.util.Log;

/** Writes camera events to the log. */
public class Logger {
    public void log(String text) {
        Log.d("Camera", text);
    }
}
