package org.telegram.ui;

import android.app.Dialog;
import android.content.Context;

/** A picker sheet: m1 is its tab row, I0 takes the picked item. */
public class i40 extends Dialog {
    public final Tabs m1 = new Tabs();
    public int picked = -1;

    public i40(Context context) {
        super(context);
    }

    public void I0(int position) {
        picked = position;
    }

    public static class Tabs {
        public int selected;

        public void x(int position, boolean animated) {
            selected = position;
        }
    }
}
