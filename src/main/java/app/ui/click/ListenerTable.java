package app.ui.click;

import android.view.View;

/** A row of click listeners, one slot per position; an empty slot ignores the click. */
public class ListenerTable {
    public final View.OnClickListener[] listeners;

    public ListenerTable(int size) {
        listeners = new View.OnClickListener[size];
    }
}
