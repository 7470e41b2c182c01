package app.scroll;

import android.view.View;

/** Redraws a view on request. */
public class DrawUtils {
    public final View view;

    public DrawUtils(View view) {
        this.view = view;
    }

    public void refresh() {
        view.invalidate();
    }
}
