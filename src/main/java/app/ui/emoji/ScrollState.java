package app.ui.emoji;

import android.view.View;

/** Places a view at a position; an update asked for while one runs is replayed later. */
public class ScrollState {
    public final View view;
    public boolean pendingUpdate;
    public boolean updating;
    public int lastX;
    public int lastY;
    public int lastWidth;
    public int lastHeight;

    public ScrollState(View view) {
        this.view = view;
    }

    public void update(int x, int y, int width, int height) {
        lastX = x;
        lastY = y;
        lastWidth = width;
        lastHeight = height;
        if (updating) {
            pendingUpdate = true;
            return;
        }
        updating = true;
        view.layout(x, y, x + width, y + height);
        updating = false;
    }
}
