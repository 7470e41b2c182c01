package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.FrameLayout;

/** A list row with a progress line at its bottom, drawn up to animationProgress (0..1). */
public class ProgressCell extends FrameLayout {

    public float animationProgress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressCell(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, getHeight() - 4, getWidth() * animationProgress, getHeight(), paint);
    }
}
