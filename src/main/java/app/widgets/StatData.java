package app.widgets;

/** A statistic shown on a story: a label and its value. */
public class StatData {
    public final String label;
    public final long value;

    public StatData(String label, long value) {
        this.label = label;
        this.value = value;
    }
}
