/*
 * DrawUtils subclass that, before each draw, clips its content to the host sheet's bottom edge and
 * shares that limit with the backdrop view, and that swallows touches while the sticker grid is
 * mid-drag.
 */
package app.scroll;

import android.app.Activity;
import android.graphics.Canvas;
import android.view.MotionEvent;

public final class ThemeScrollView extends DrawUtils {
    public final TabIndicatorState host;

    public ThemeScrollView(TabIndicatorState state, Activity activity, int i, ThemeHostHolder holder) {
        super(activity, i, holder);
        this.host = state;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // The host bottom is converted into this view's coordinates; e.g. height 800, host bottom
        // 900, top 200 and translation 50 give min(800, 650) = 650.
        float bottom = Math.min(getHeight(), this.host.bottom - (getTop() + getTranslationY()));
        TabIndicatorState themeSheet = this.host;
        FastScrollView backdrop = themeSheet.backdropView;
        if (backdrop != null) {
            backdrop.bottomLimit = bottom;
        }
        themeSheet.clipBottom = bottom;
        if (backdrop != null) {
            backdrop.lastTop = themeSheet.right - backdrop.getLeft();
        }
        // The values are set before super draws, so children see this frame's limits.
        super.dispatchDraw(canvas);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        StickerGridView grid = this.host.stickerGrid;
        if (grid == null || (grid.dragOffset <= 0.5f && grid.flingOffset <= 0.5f)) {
            return super.dispatchTouchEvent(motionEvent);
        }
        // While the grid is being dragged, touches are swallowed; lifting the finger resets the drag.
        if (motionEvent.getActionMasked() == 1) {
            grid.dragOffset = 0.0f;
            grid.invalidate();
        }
        return true;
    }
}
