package camera;

/** Which camera to use. */
public enum CameraTarget {
    FRONT, BACK
}
