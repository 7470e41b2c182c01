package org.telegram.messenger.camera;

/** The camera of the app; g records whether it is ready for use. */
public class CameraController {
    public boolean cameraInitied;

    public static void g(CameraController controller, boolean ready) {
        controller.cameraInitied = ready;
    }
}
