/*
 * Draws a single IconType icon centered in the view, with its size given in dp and converted to
 * pixels at draw time. update sets all three values and always redraws; setColor and setType skip
 * invalidation when the value is unchanged.
 */
package app.playback;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import icons.IconPainter;

public final class PlayPauseView extends View {

    public IconType state = IconType.PLAY;
    public int color = 0xFFFFFFFF;
    public float size = 24;

    public PlayPauseView(Context context) {
        super(context);
    }

    public final void update(IconType type, int color, float sizeDp) {
        this.state = type;
        this.color = color;
        this.size = sizeDp;
        this.invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // 24 dp at density 3 gives a 72 px square, centered by halving the leftover width and
        // height.
        float px = size * getResources().getDisplayMetrics().density;
        IconPainter.draw(canvas, state, (getWidth() - px) / 2, (getHeight() - px) / 2, px, color);
    }

    public void setColor(int color) {
        if (this.color == color) return;
        this.color = color;
        invalidate();
    }

    public void setType(IconType type) {
        if (this.state == type) return;
        this.state = type;
        invalidate();
    }
}
