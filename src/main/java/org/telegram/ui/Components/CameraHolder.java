package org.telegram.ui.Components;

/** Holds the camera switch state of a round-video recorder. */
public class CameraHolder {
    public Object switchState;

    public CameraHolder(Object switchState) {
        this.switchState = switchState;
    }
}
