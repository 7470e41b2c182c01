package app.playback;

import app.audio.EqualizerPreset;

import java.util.Locale;
import java.util.regex.Pattern;

public abstract class PlayerUtils {

    /**
     * Each preset carries five values, one per entry of bandLabels in the same order.
     */
    public static final EqualizerPreset[] equalizerPresets =
            {
                    new EqualizerPreset("Flat", new float[]{0, 0, 0, 0, 0}, false, 23),
                    new EqualizerPreset("Bass Boost", new float[]{8, 5, 0, 1, 2}, false, 23),
                    new EqualizerPreset("Phonk / Trap", new float[]{9, 4, -2, 4, 6}, false, 23),
                    new EqualizerPreset("Rock", new float[]{5, 2, -2, 3, 5}, false, 23),
                    new EqualizerPreset("Vocal", new float[]{-3, -1, 4, 5, 2}, false, 23)
            };
    /**
     * Groups are minutes, seconds, an optional fraction of 1 to 3 digits, and the line text; e.g.
     * "[01:23.45]Hello" gives 01, 23, 45 and Hello.
     */
    public static final Pattern lrcLinePattern = Pattern.compile("\\[(\\d{1,2}):(\\d{2})(?:\\.(\\d{1,3}))?\\](.*)");
    public static final String bandLabels[] = {"60 Гц", "230 Гц", "910 Гц", "3.6 кГц", "14 кГц"};
    /**
     * Negative input is clamped to 0 and sub-second remainders are dropped; e.g. 125500 ms gives
     * 125 s, then "2:05", and minutes are never wrapped into hours.
     */
    public static String formatTime(long ms) {
        if (ms < 0) {
            ms = 0;
        }
        long totalSec = ms / 1000;
        long m = totalSec / 60;
        long s = totalSec % 60;
        return String.format(Locale.US, "%d:%02d", m, s);
    }
}
