package app.scroll;

import android.graphics.Canvas;

/** Draws over a layout's children. */
public interface OverlayDrawer {
    void accept(Canvas canvas);
}
