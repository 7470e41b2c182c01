package org.telegram.messenger.camera;

import android.content.Context;
import android.widget.FrameLayout;

/** View that shows the camera preview; its delegate is told once the camera is ready. */
public class CameraView extends FrameLayout {

    public interface CameraViewDelegate {
        void onCameraInit();
    }

    private CameraViewDelegate delegate;

    public CameraView(Context context) {
        super(context);
    }

    public void setDelegate(CameraViewDelegate delegate) {
        this.delegate = delegate;
    }
}
