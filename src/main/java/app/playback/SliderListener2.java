/*
 * Callbacks that a VolumeSlider sends during a touch drag, with progress from 0 to 1.
 */
package app.playback;

/** Слушатель ползунка громкости. */
public interface SliderListener2 {

    void onProgress(float progress);

    void onStartTracking();

    void onStopTracking(float progress);
}
