package org.telegram.messenger.voip;

/** The camera capturer of a video call; a turns capturing on or off. */
public class VideoCapturerDevice {
    public boolean capturing;

    public static void a(VideoCapturerDevice device, boolean capturing) {
        device.capturing = capturing;
    }
}
