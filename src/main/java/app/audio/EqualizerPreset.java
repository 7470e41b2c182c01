package app.audio;

/** A named equalizer preset: one gain in dB for each of the five bands. */
public final class EqualizerPreset {
    public final String label;
    public final float[] gains;
    public final boolean custom;
    public final int kind;

    public EqualizerPreset(String label, float[] gains, boolean custom, int kind) {
        this.label = label;
        this.gains = gains;
        this.custom = custom;
        this.kind = kind;
    }
}
