/* The logged events of the image labeler. */
package logging;

public enum EventType {
    ON_DEVICE_IMAGE_LABEL_LOAD, ON_DEVICE_IMAGE_LABEL_CLOSE, ON_DEVICE_IMAGE_LABEL_DETECT
}
