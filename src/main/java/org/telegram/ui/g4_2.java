package org.telegram.ui;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.ui.ActionBar.BottomSheet;

/** The in-app browser (its screen is not part of this program; the parts its menu reads). */
public class g4_2 {
    /** The browser's top bar. */
    public static class Bar extends FrameLayout {
        public int height;
        public boolean shown;
        public int backgroundColor;

        public Bar(Context context) {
            super(context);
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void h(boolean shown) {
            this.shown = shown;
        }

        public int getBackgroundColor() {
            return backgroundColor;
        }
    }

    public t3_2 L;
    public final j0_2[] U0 = new j0_2[2];
    public final k3_2[] v0;
    public Activity M;
    public int K0;
    public int Y;
    public BottomSheet J;
    public int a;
    public final Bar i0_3;
    public Object shown;

    public g4_2(Activity activity) {
        M = activity;
        v0 = new k3_2[]{new k3_2(activity)};
        i0_3 = new Bar(activity);
    }

    /** Shows a dialog or sheet over the browser. */
    public void Y(Object dialog) {
        shown = dialog;
        if (dialog instanceof android.app.Dialog) {
            ((android.app.Dialog) dialog).show();
        }
    }

    /** Opens an object (a page or a link) in the browser. */
    public void f(Object target, Object extra, int mode) {
        shown = target;
    }

    /** The share/open menu for a url. */
    public static void d(String url, int account, FrameLayout anchor, t3_2 sheet, Object extra) {
    }
}
