package app.callback;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

/** A root frame that measures how much of it the on-screen keyboard covers. */
public class KeyboardFrame extends FrameLayout {
    private final Rect visible = new Rect();

    public KeyboardFrame(Context context) {
        super(context);
    }

    /** The height hidden by the keyboard, in px (0 when it is closed). */
    public int getKeyboardHeight() {
        getWindowVisibleDisplayFrame(visible);
        int screen = getRootView().getHeight();
        return visible.bottom == 0 ? 0 : Math.max(0, screen - visible.bottom);
    }
}
