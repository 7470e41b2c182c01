package app.settings;

/** One voice changer preset: the row label, the key saved in voice_changer_preset and a short description. */
public final class VoicePreset {
    public final String label;
    public final String key;
    public final String title;
    public final int pitch;
    public final int bass;
    public final int treble;
    public final int echo;
    public final boolean robot;

    public VoicePreset(String label, String key, String title, int pitch, int bass, int treble, int echo, boolean robot) {
        this.label = label;
        this.key = key;
        this.title = title;
        this.pitch = pitch;
        this.bass = bass;
        this.treble = treble;
        this.echo = echo;
        this.robot = robot;
    }
}
