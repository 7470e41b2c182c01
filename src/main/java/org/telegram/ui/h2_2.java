/*
 * Draws a circle filling the shorter side of the view and centres the icon on it at the icon's own
 * size.
 */
package org.telegram.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

/** A small round badge: a circle in paint {@code b} with the icon {@code c} centred on it. */
public class h2_2 extends View {
    public Paint b;
    public Drawable c;

    public h2_2(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getMeasuredWidth() / 2f;
        float cy = getMeasuredHeight() / 2f;
        if (b != null) {
            // Half the shorter side, so a 48 by 32 view gets radius 16 at 24,16.
            canvas.drawCircle(cx, cy, Math.min(cx, cy), b);
        }
        if (c != null) {
            // A missing intrinsic size (-1) makes the icon fill the view.
            int w = c.getIntrinsicWidth() > 0 ? c.getIntrinsicWidth() : getMeasuredWidth();
            int h = c.getIntrinsicHeight() > 0 ? c.getIntrinsicHeight() : getMeasuredHeight();
            c.setBounds((int) (cx - w / 2f), (int) (cy - h / 2f), (int) (cx + w / 2f), (int) (cy + h / 2f));
            c.draw(canvas);
        }
    }
}
