package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;

/** A row of the chats list; the archive row has dialogState.type 2 and animates its icon. */
public class DialogCell extends View {
    public static class DialogState {
        /** 0 a chat, 2 the archive row. */
        public int type;
    }

    public final DialogState dialogState = new DialogState();
    public boolean animating;
    public float animationProgress;

    public DialogCell(Context context) {
        super(context);
    }
}
