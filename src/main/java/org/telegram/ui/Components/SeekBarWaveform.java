package org.telegram.ui.Components;

/** A voice note's waveform used as a seek bar: the played part ends at thumbX of `width` px. */
public class SeekBarWaveform {

    public int thumbX;
    public int width;

    public void setSize(int value) {
        width = value;
    }

    public void setProgress(boolean animated, float progress) {
        thumbX = Math.round(Math.max(0, Math.min(1f, progress)) * width);
    }
}
