package app.stories;

import android.content.Context;

import org.telegram.ui.ActionBar.BottomSheet;

/** A sheet for picking peers; its state keeps the picked ids. */
public class SelectionSheet extends BottomSheet {
    public final SelectionState state = new SelectionState();

    public SelectionSheet(Context context) {
        super(context, false, null);
    }

    public void close(boolean animated) {
        dismiss();
    }
}
