package app.ui.click;

/** A set of choices that reports the picked index to its listener (set or cleared at any time). */
public class IndexPicker {
    public IndexListener listener;
}
