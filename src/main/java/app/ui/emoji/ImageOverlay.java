/*
 * Paints one drawable stretched over the view on each draw, and draws nothing while overlay is
 * null.
 */
package app.ui.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

/** A view drawing an overlay drawable across its whole area. */
public class ImageOverlay extends View {
    public Drawable overlay;

    public ImageOverlay(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (overlay != null) {
            // Bounds are set on every draw, so the drawable follows size changes without a layout
            // hook.
            overlay.setBounds(0, 0, getWidth(), getHeight());
            overlay.draw(canvas);
        }
    }
}
