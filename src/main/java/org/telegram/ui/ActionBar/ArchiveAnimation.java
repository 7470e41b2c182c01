package org.telegram.ui.ActionBar;

/** A played-once animation: its progress (0..1) and whether it runs. */
public class ArchiveAnimation {
    public float progress;
    public boolean running;

    public void setProgress(boolean resetFrame, float value) {
        progress = value;
    }

    public void start() {
        running = true;
    }
}
