/*
 * Paints a rectangle from the left edge, full height and progress times the view's width wide; the
 * class neither runs progressAnimator nor redraws when progress changes.
 */
package org.telegram.ui.ActionBar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** A thin bar filled up to `progress` (0..1); progressAnimator runs while it moves. */
public class AnimatedProgressView extends View {

    public ValueAnimator progressAnimator;
    public float progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AnimatedProgressView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth() * progress, getHeight(), paint);
    }
}
