package app.callbacks2;

import android.content.Context;
import android.widget.FrameLayout;

/** A clickable cell that a delayed click is handed to. */
public class ClickTarget extends FrameLayout {
    public ClickTarget(Context context) {
        super(context);
    }
}
