package org.telegram.ui;

import android.view.View;

/** A click in the in-app browser's font dialog: the row's tag is the chosen font (code 4). */
public class r_2 implements View.OnClickListener {
    public final g4_2 viewer;
    public final int code;

    public r_2(g4_2 viewer, int code) {
        this.viewer = viewer;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof Integer) {
            viewer.a = (Integer) v.getTag();
        }
    }
}
