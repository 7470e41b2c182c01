package org.telegram.ui.Components;

/** The seek bar drawn inside a media message: thumb position in px over a track `width` px wide. */
public class SeekBar {

    public static int thumbWidth = 24;

    public float thumbX;
    public int width;

    public void setSize(int value) {
        width = value;
    }

    /** Moves the thumb to progress (0..1) of the track. */
    public void setProgress(float progress) {
        thumbX = Math.max(0, Math.min(1f, progress)) * (width - thumbWidth);
    }
}
