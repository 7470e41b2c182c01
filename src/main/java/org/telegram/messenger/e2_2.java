package org.telegram.messenger;

import android.content.Context;
import android.view.View;

/** A web app header with a back button flag L and its back drawable M. */
public class e2_2 extends View {
    /** The back/close icon state. */
    public static class BackIcon {
        public boolean back;

        public void d(boolean back) {
            this.back = back;
        }
    }

    public boolean L;
    public final BackIcon M = new BackIcon();

    public e2_2(Context context) {
        super(context);
    }
}
