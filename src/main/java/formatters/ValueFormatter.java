package formatters;

/**
 * Formats a slider value for its label. Kinds 12-14 (pitch, bass, treble) show a signed number,
 * kind 15 (echo) a percentage.
 */
public class ValueFormatter {
    public final int kind;

    public ValueFormatter(int kind) {
        this.kind = kind;
    }

    public String format(int value) {
        if (kind == 15) {
            return value + "%";
        }
        return value > 0 ? "+" + value : String.valueOf(value);
    }
}
