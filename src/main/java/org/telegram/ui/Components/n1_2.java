package org.telegram.ui.Components;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import app.playback.MusicFragment;
import app.playback.MusicPlayer;
import app.playback.VerticalSlider;
import app.audio.EqualizerPreset;

/**
 * Tap on an equalizer preset chip: copies the preset's band gains to the player, the sliders and
 * their labels, turns the equalizer on, applies and saves, then refreshes the chip highlight.
 */
public final class n1_2 implements View.OnClickListener {
    public final MusicFragment fragment;
    public final Switch toggle;
    public final EqualizerPreset preset;
    public final VerticalSlider[] sliders;
    public final TextView[] values;
    public final Runnable[] updatePresets;
    public final int kind;

    public n1_2(MusicFragment fragment, Switch toggle, EqualizerPreset preset, VerticalSlider[] sliders,
            TextView[] values, Runnable[] updatePresets, int kind) {
        this.fragment = fragment;
        this.toggle = toggle;
        this.preset = preset;
        this.sliders = sliders;
        this.values = values;
        this.updatePresets = updatePresets;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        MusicPlayer player = fragment.musicManager;
        float[] gains = (float[]) preset.gains;
        for (int i = 0; i < player.eqGains.length && i < gains.length; i++) {
            player.eqGains[i] = gains[i];
            if (sliders[i] != null) {
                sliders[i].setValue(gains[i]);
            }
            if (values[i] != null) {
                values[i].setText(String.format("%+.0f", gains[i]));
            }
        }
        player.eqEnabled = true;
        toggle.setChecked(true);
        player.applyEffects();
        player.saveState();
        if (updatePresets[0] != null) {
            updatePresets[0].run();
        }
    }
}
