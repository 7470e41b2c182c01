package org.telegram.ui.Components;

/** What a SliderView shows and where its changes go. */
public interface SliderDelegate {

    CharSequence getContentDescription();

    /** Number of steps of the range, or 0 for a continuous slider. */
    int getStepCount();

    void onProgressChanged(boolean byUser, float progress);
}
