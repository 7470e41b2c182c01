package org.telegram.ui;

/** Follows a slider: its value in percent (with the previous one) and the scroll offset of its track. */
public interface SliderChangeListener {

    void onSliderChanged(int percentage, int prevPercentage, boolean fromTouch);

    default void onOffsetChanged(float value, int from) {
    }
}
