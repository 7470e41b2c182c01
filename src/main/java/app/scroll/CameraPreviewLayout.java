package app.scroll;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** Holds a camera preview; initRunnable runs once after the camera reports it is ready. */
public class CameraPreviewLayout extends FrameLayout {
    public boolean closed;
    public boolean initScheduled;
    public boolean paused;
    public boolean initialized;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable initRunnable = () -> {
        initScheduled = false;
        if (!closed && !paused) {
            initialized = true;
            requestLayout();
        }
    };

    public CameraPreviewLayout(Context context) {
        super(context);
    }
}
