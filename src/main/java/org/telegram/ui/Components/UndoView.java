package org.telegram.ui.Components;

import android.content.Context;
import android.widget.TextView;

/** A bar telling of an action just taken, with an undo tap that runs the undo action. */
public class UndoView extends TextView {
    public long dialogId;
    public int action;
    public Runnable undoAction;

    public UndoView(Context context) {
        super(context);
        setOnClickListener(v -> undo());
    }

    /** Shows the bar for action (2 archived, 3 archived for the first time) on a dialog. */
    public void showWithAction(long dialogId, int action, Object info, Runnable undoAction) {
        this.dialogId = dialogId;
        this.action = action;
        this.undoAction = undoAction;
        setText(action == 3 ? "Chat archived. It stays in the archive at the top of the list.   Undo" : "Chat archived   Undo");
        setVisibility(VISIBLE);
    }

    public void undo() {
        Runnable r = undoAction;
        undoAction = null;
        setVisibility(GONE);
        if (r != null) {
            r.run();
        }
    }
}
