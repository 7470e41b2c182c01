/*
 * Draws two optional callback layers around the normal ik0 child drawing: underlayDrawer before
 * the children and overlayDrawer after them. When overlayDrawer is set, the whole pass goes into
 * an offscreen layer opened by saveLayer and closed by restoreToCount. The overlay's drawing then
 * composites against the underlay and the children only, not against what lies behind this view.
 */
package app.scroll;

import android.content.Context;
import android.graphics.Canvas;

import org.telegram.ui.ActionBar.u6_2;
import org.telegram.ui.Components.ik0;

/**
 * Контейнер с дополнительными слоями отрисовки под и над дочерними view.
 */
public final class OverlayLayout extends ik0 {

    /**
     * Колбэк отрисовки дополнительного слоя поверх содержимого.
     */
    public OverlayDrawer overlayDrawer;

    /**
     * Колбэк отрисовки дополнительного слоя под содержимым.
     */
    public UnderlayDrawer underlayDrawer;

    /**
     * Отрисовывает нижний слой, дочерние view и верхний слой.
     *
     * <p>Если задан верхний слой, всё рисуется в отдельный слой композиции.</p>
     */
    @Override
    public final void dispatchDraw(Canvas canvas) {
        // -1 is only a placeholder; restoreToCount runs only in the overlayDrawer branch, where a
        // real save count was taken.
        int saveCount = overlayDrawer != null
                ? canvas.saveLayer(0, 0, getWidth(), getHeight(), null)
                : -1;

        // Нижний слой рисуется до содержимого.
        if (underlayDrawer != null) underlayDrawer.accept(canvas);

        super.dispatchDraw(canvas);

        // Верхний слой рисуется последним, затем слой композиции закрывается.
        if (overlayDrawer != null) {
            overlayDrawer.accept(canvas);
            // Restores to the exact count from saveLayer, which also drops any saves the callbacks
            // left open.
            canvas.restoreToCount(saveCount);
        }
    }

    public OverlayLayout(Context context, u6_2 resourcesProvider) {
        super(context, resourcesProvider);
    }
}
