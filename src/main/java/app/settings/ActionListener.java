/*
 * Handles one incoming object according to the fixed type code. Types 0 to 2 clamp an integer and
 * store it as the voice bass, treble or echo preference, then mark the voice preset as custom.
 * Types 4 and 5 reset a view's transform, and any other type invalidates a DrawingView.
 */
package app.settings;

import android.view.View;

import org.telegram.messenger.d20;

import app.playback.MusicPlayer;
import widgets.DrawingView;

public final class ActionListener implements d20 {
    public final int type;

    public ActionListener(int type) {
        this.type = type;
    }

    public ActionListener(SettingsSectionFragment section, int type) {
        this.type = type;
    }

    @Override
    public final void a(Object o) {
        switch (type) {
            case 0: {
                // The cast unboxes an Integer, so a null or non-Integer argument throws here
                // instead of storing anything.
                int v = (int) o;
                // Values are clamped before they are stored: 15 is saved as 12 and -9 as -6. Echo
                // uses the range 0 to 100.
                VrgSettings.getPrefs().edit()
                        .putInt("voice_bass", VoiceUtils.clamp(v, -6, 12)).apply();
                SettingsSectionFragment.markVoicePresetCustom();
                break;
            }
            case 1: {
                int v = (int) o;
                VrgSettings.getPrefs().edit()
                        .putInt("voice_treble", VoiceUtils.clamp(v, -6, 12)).apply();
                SettingsSectionFragment.markVoicePresetCustom();
                break;
            }
            case 2: {
                int v = (int) o;
                VrgSettings.getPrefs().edit()
                        .putInt("voice_echo", VoiceUtils.clamp(v, 0, 100)).apply();
                SettingsSectionFragment.markVoicePresetCustom();
                break;
            }
            case 3: {
                String yt = (String) o;
                MusicPlayer player = MusicPlayer.instance;
                break;
            }
            case 4: {
                View v1 = (View) o;

                // Returns the view to full opacity and an untranslated position. Type 5 below
                // resets only the vertical offset.
                v1.setAlpha(1);
                v1.setTranslationX(0);
                v1.setTranslationY(0);
                break;
            }
            case 5: {
                View v2 = (View) o;

                v2.setTranslationY(0);
                break;
            }
            default:
                ((DrawingView) (View) o).invalidate();

                break;
        }
    }
}
