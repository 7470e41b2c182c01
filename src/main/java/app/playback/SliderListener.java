package app.playback;

/** Marks a listener of a VerticalSlider's value changes (the equalizer band handlers). */
public interface SliderListener {
}
