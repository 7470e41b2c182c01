package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;

/** A reaction button under a message. */
public class ReactionView extends View {
    public ReactionView(Context context) {
        super(context);
    }
}
