package org.telegram.ui.Cells;

/** Text selection across the rows of a list: rows p0..s0 are in the selection while x() holds. */
public class TextSelectionHelper {

    public int p0 = -1;
    public int s0 = -1;
    private boolean selecting;

    /** Whether a selection is shown. */
    public boolean x() {
        return selecting;
    }

    public void select(int fromRow, int toRow) {
        p0 = fromRow;
        s0 = toRow;
        selecting = true;
    }

    /** Clears the selection. */
    public void f(boolean animated) {
        selecting = false;
        p0 = s0 = -1;
    }
}
