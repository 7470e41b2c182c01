/*
 * Adapts three kinds of slider to the SliderAccessibilityHelper contract, chosen by mode: 0 is a
 * playback speed slider, 1 a media message cell's seek bar or waveform, and 2 a SliderView backed
 * by its delegate. Accessibility services read the description, range, step and current position
 * through the getters and move the slider through setProgress. Each mode routes those calls to the
 * container's own fields, casting it to the type that mode expects. Mode 1 leaves description,
 * step and range to the base helper, and mode 2 takes only its range from there.
 */
package org.telegram.ui.ActionBar;

import android.view.ViewGroup;

import org.telegram.messenger.MessageObject;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Cells.MessageCell;
import org.telegram.ui.Components.SeekBar;
import org.telegram.ui.Components.SeekBarWaveform;
import org.telegram.ui.Components.SliderAccessibilityHelper;
import org.telegram.ui.Components.SliderDelegate;
import org.telegram.ui.Components.SliderView;
import org.telegram.ui.Components.SpeedFormatter;

public final class ProgressAdapter extends SliderAccessibilityHelper {
    /**
     * 0 is the speed slider, 1 the message cell and 2 the SliderView; the second constructor
     * always sets 2.
     */
    public final int mode;
    public final ViewGroup container;

    /**
     * Passes false to the base helper, whereas the second constructor lets the caller choose that
     * flag.
     */
    public ProgressAdapter(ViewGroup viewGroup, int i9) {
        super(false);
        this.mode = i9;
        this.container = viewGroup;
    }

    @Override // org.telegram.ui.Components.SliderAccessibilityHelper
    public CharSequence getContentDescription() {
        int i9 = this.mode;
        ViewGroup viewGroup = this.container;
        switch (i9) {
            case 0:
                StringBuilder sb = new StringBuilder();
                // The spoken text is the formatted speed with an "x" suffix, two spaces, then a
                // localized string resource.
                sb.append(SpeedFormatter.format(((SpeedSliderView) viewGroup).getSpeed()));
                sb.append("x");
                sb.append("  ");
                sb.append(LocaleController.getString(2131754759, null));
                return sb.toString();
            case 1:
            default:
                return super.getContentDescription();
            case 2:
                SliderDelegate delegate = ((SliderView) viewGroup).delegate;
                // Without a delegate the method returns null, so no description is given.
                if (delegate != null) {
                    return delegate.getContentDescription();
                }
                return null;
        }
    }

    @Override // org.telegram.ui.Components.SliderAccessibilityHelper
    public float getDelta() {
        switch (this.mode) {
            // Speed mode works in speed units rather than fractions: it steps by 0.2 between 0.2
            // and 3.0, so crossing the whole range takes 14 steps.
            case 0:
                return 0.2f;
            case 1:
            default:
                return super.getDelta();
            case 2:
                int stepCount = ((SliderView) this.container).delegate.getStepCount();
                // One step moves one stop, so 4 stops give 0.25; a zero or negative count falls
                // back to steps of 0.05.
                if (stepCount > 0) {
                    return 1.0f / stepCount;
                }
                return 0.05f;
        }
    }

    @Override // org.telegram.ui.Components.SliderAccessibilityHelper
    public float getMaxValue() {
        switch (this.mode) {
            case 0:
                return 3.0f;
            default:
                return super.getMaxValue();
        }
    }

    @Override // org.telegram.ui.Components.SliderAccessibilityHelper
    public float getMinValue() {
        switch (this.mode) {
            case 0:
                return 0.2f;
            default:
                return super.getMinValue();
        }
    }

    @Override // org.telegram.ui.Components.SliderAccessibilityHelper
    public final float getProgress() {
        switch (this.mode) {
            case 0:
                return ((SpeedSliderView) this.container).getSpeed();
            case 1:
                MessageCell messageCell = (MessageCell) this.container;
                SeekBarWaveform waveform = messageCell.waveform;
                SeekBar seekBar = messageCell.seekBar;
                if (messageCell.messageObject.isMusic()) {
                    // Music uses the seek bar, where thumbX over the track length minus the thumb
                    // width gives 0 to 1. For example thumbX 150 on width 330 with thumb 30 gives
                    // 0.5.
                    return seekBar.thumbX / (seekBar.width - SeekBar.thumbWidth);
                }
                // For messages that are neither music nor voice, videos report their stored
                // playbackProgress and anything else reports 0.
                if (!MessageObject.isVoice(messageCell.messageObject.k)) {
                    if (messageCell.messageObject.isVideo()) {
                        return messageCell.messageObject.playbackProgress;
                    }
                    return 0.0f;
                }
                // Voice uses the waveform when it is enabled, whose whole width is travel;
                // otherwise it uses the same seek bar ratio as music.
                return messageCell.useWaveform ? (float) waveform.thumbX / waveform.width : seekBar.thumbX / (seekBar.width - SeekBar.thumbWidth);
            default:
                return ((SliderView) this.container).getProgress();
        }
    }

    @Override // org.telegram.ui.Components.SliderAccessibilityHelper
    public final void setProgress(float percent) {
        int i9 = this.mode;
        ViewGroup viewGroup = this.container;
        switch (i9) {
            case 0:
                ((SpeedSliderView) viewGroup).setSpeed(true, percent);
                return;
            case 1:
                MessageCell messageCell = (MessageCell) viewGroup;
                SeekBarWaveform waveform = messageCell.waveform;
                SeekBar seekBar = messageCell.seekBar;
                if (messageCell.messageObject.isMusic()) {
                    seekBar.setProgress(percent);
                } else if (MessageObject.isVoice(messageCell.messageObject.k)) {
                    if (messageCell.useWaveform) {
                        waveform.setProgress(false, percent);
                    } else {
                        seekBar.setProgress(percent);
                    }
                } else if (messageCell.messageObject.isVideo()) {
                    if (messageCell.useWaveform) {
                        SeekBarWaveform waveform2 = messageCell.waveform;
                        if (waveform2 != null) {
                            waveform2.setProgress(false, percent);
                        }
                    } else {
                        SeekBar seekBar2 = messageCell.seekBar;
                        if (seekBar2 != null) {
                            seekBar2.setProgress(percent);
                        }
                    }
                    messageCell.messageObject.playbackProgress = percent;
                } else {
                    // Other message types return here, before the seek callback and redraw.
                    return;
                }
                // Reached for music, voice and video: the cell is told the new position and then
                // redrawn.
                messageCell.onSeekProgress(percent);
                messageCell.invalidate();
                return;
            default:
                SliderView sliderView = (SliderView) viewGroup;
                // The flag is true only while the two calls below run, so anything reading it
                // during them sees an accessibility-driven change.
                sliderView.fromAccessibility = true;
                sliderView.setProgress(percent);
                sliderView.onProgressChanged(true, percent);
                sliderView.fromAccessibility = false;
                return;
        }
    }

    /**
     * Always binds mode 2 and passes the flag straight to the base helper.
     */
    public ProgressAdapter(SliderView sliderView, boolean z4) {
        super(z4);
        this.mode = 2;
        this.container = sliderView;
    }
}
