/*
 * Receives slider values through callback a; for kind 29 only, it saves the value, clamped to
 * -12..12, as the voice_pitch preference and marks the voice preset custom. Other kinds are
 * ignored.
 */
package sliders;

import app.settings.SettingsSectionFragment;
import app.settings.VrgSettings;

import org.telegram.messenger.d20;

/** Listens to a slider's value. Kind 29: the voice changer's pitch, kept within -12..12. */
public class SliderListener implements d20 {
    public final int kind;
    public final Object owner;

    protected SliderListener() {
        this(0, null);
    }

    public SliderListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void a(Object value) {
        if (kind == 29) {
            // A value of 20 is saved as 12, and -15 as -12.
            int v = Math.max(-12, Math.min(12, (int) value));
            VrgSettings.getPrefs().edit().putInt("voice_pitch", v).apply();
            SettingsSectionFragment.markVoicePresetCustom();
        }
    }
}
