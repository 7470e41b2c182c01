/* Stand-in for the camera device (nothing here has a camera): the members the app's recorder code calls. */
package camera;

/** Which camera to use. */
public enum CameraTarget {
    FRONT, BACK
}
