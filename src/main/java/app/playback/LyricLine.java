package app.playback;

/** One timed line of song lyrics: its start time in milliseconds and its text. */
public final class LyricLine {
    public final long timeMs;
    public final String text;

    public LyricLine(long timeMs, String text) {
        this.timeMs = timeMs;
        this.text = text;
    }
}
