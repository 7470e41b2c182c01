package app.ui.emoji;

import android.view.View;

/** Holds one preview row's view. */
public class PreviewHolder {
    public final View view;

    public PreviewHolder(View view) {
        this.view = view;
    }
}
