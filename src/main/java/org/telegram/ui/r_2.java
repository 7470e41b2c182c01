package org.telegram.ui;

import android.graphics.Typeface;
import android.view.View;

import org.telegram.ui.Components.RadioButton;

/** A click in the in-app browser's font dialog: the row's tag is the chosen font (code 4), shown on the page. */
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
            for (int i = 0; i < viewer.U0.length; i++) {
                if (viewer.U0[i] != null && viewer.U0[i].b instanceof RadioButton) {
                    ((RadioButton) viewer.U0[i].b).a(i == viewer.a, true);
                }
            }
            if (viewer.v0 != null) {
                viewer.v0[0].pageText.setTypeface(viewer.a == 1 ? Typeface.SERIF : Typeface.DEFAULT);
            }
        }
    }
}
