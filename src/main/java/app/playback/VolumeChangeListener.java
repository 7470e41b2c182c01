/*
 * Feeds slider positions into the player's boost setting and echoes them in a label; only
 * onProgress does any work.
 */
package app.playback;

import android.widget.TextView;

/** Перетаскивание ползунка: показывает процент в надписи и передаёт его плееру как усиление громкости. */
public final class VolumeChangeListener implements SliderListener2 {

    public final MusicFragment state;
    public final TextView volumeLabel;

    public VolumeChangeListener(MusicFragment state, TextView volumeLabel) {
        this.state = state;
        this.volumeLabel = volumeLabel;
    }

    @Override public void onStartTracking() {}
    @Override public void onStopTracking(float progress) {}

    @Override
    public void onProgress(float progress) {
        // Rounding to a whole percent makes the label and the stored value agree: 0.456 becomes 46
        // and a boost of 0.46.
        int percent = Math.round(progress * 100);
        volumeLabel.setText("Усиление громкости · " + percent + "%");
        MusicPlayer musicManager = state.musicManager;
        musicManager.boost = Math.max(0f, Math.min(1f, percent / 100f));
        musicManager.applyEffects();
        // This runs on every move event, so after applyBoost the listeners are notified and the
        // settings are saved for each step of a drag.
        for (TrackListener listener : musicManager.listeners) {
            listener.onPause();
        }
        musicManager.saveState();
    }
}
