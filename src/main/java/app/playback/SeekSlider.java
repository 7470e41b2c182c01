package app.playback;

import android.content.Context;

import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.SliderDelegate;
import org.telegram.ui.Components.SliderView;

/**
 * The player screen's seek bar as a SliderView, so that accessibility services (ProgressAdapter,
 * mode 2) read the playhead and move it in tenths of the track; a move seeks as a tap on the bar does.
 */
public final class SeekSlider extends SliderView {

    public final MusicFragment fragment;

    public SeekSlider(Context context, MusicFragment fragment) {
        super(context);
        this.fragment = fragment;
        delegate = new SeekDelegate();
        addView(fragment.seekBar, LayoutHelper.c(-1.0F, -2));
    }

    /** Where the bar stands (the player's ticks move it). */
    @Override
    public float getProgress() {
        return fragment.seekBar.progress;
    }

    /** The playhead as text ("Позиция 0:03 из 0:10"), ten steps, and a seek on a move. */
    final class SeekDelegate implements SliderDelegate {
        @Override
        public CharSequence getContentDescription() {
            return "Позиция " + fragment.currentTimeText.getText() + " из " + fragment.totalTimeText.getText();
        }

        @Override
        public int getStepCount() {
            return 10;
        }

        @Override
        public void onProgressChanged(boolean byUser, float progress) {
            VolumeSlider bar = fragment.seekBar;
            bar.setProgress(progress);
            bar.listener.onStartTracking();
            bar.listener.onProgress(progress);
            bar.listener.onStopTracking(progress);
        }
    }
}
