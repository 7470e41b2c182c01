package app.playback;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** One timed line of song lyrics: its start time in milliseconds and its text. */
public final class LyricLine {
    public final long timeMs;
    public final String text;

    public LyricLine(long timeMs, String text) {
        this.timeMs = timeMs;
        this.text = text;
    }

    private static final Pattern TIMED = Pattern.compile("^\\[(\\d+):(\\d+(?:\\.\\d+)?)]\\s*(.*)$");

    /** The timed lines of an LRC text ("[mm:ss.xx] words" per line); other lines are skipped. */
    public static ArrayList<LyricLine> parse(String lrc) {
        ArrayList<LyricLine> lines = new ArrayList<>();
        for (String raw : lrc == null ? new String[0] : lrc.split("\n")) {
            Matcher m = TIMED.matcher(raw.trim());
            if (m.matches()) {
                long ms = Long.parseLong(m.group(1)) * 60000 + Math.round(Double.parseDouble(m.group(2)) * 1000);
                lines.add(new LyricLine(ms, m.group(3)));
            }
        }
        return lines;
    }
}
