/*
 * Stretches whatever drawable it holds over its own bounds each time it draws.
 */
package app.callback;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

/** A view that draws one drawable over its whole area. */
public class DrawableHostView extends View {
    public Drawable drawable;

    public DrawableHostView(Context context) {
        super(context);
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        // Asks for a redraw so the new drawable shows.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawable != null) {
            // Bounds are set on every draw, so the drawable follows size changes.
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
        }
    }
}
