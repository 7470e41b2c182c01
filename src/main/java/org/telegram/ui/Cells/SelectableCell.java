package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.TextView;

/** A row of a picker showing a dialog's name; dialogId is the user, or the chat negated. */
public class SelectableCell extends TextView {
    public final long dialogId;

    public SelectableCell(Context context, long dialogId, CharSequence name) {
        super(context);
        this.dialogId = dialogId;
        setText(name);
    }
}
