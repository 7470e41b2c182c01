package app.scroll;

import android.graphics.Canvas;

/** Draws under a layout's children. */
public interface UnderlayDrawer {
    void accept(Canvas canvas);
}
