package org.telegram.ui;

import android.content.Context;
import android.view.View;

/** The text size preview of the in-app browser's font dialog. */
public class c4_2 extends View {
    public final g4_2 viewer;

    public c4_2(g4_2 viewer, Context context) {
        super(context);
        this.viewer = viewer;
    }
}
