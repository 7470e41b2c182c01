package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A scrolling row of text tabs with a sliding indicator under them: {@link #a0} is the indicator's
 * left edge and {@link #b0} its width, both in pixels.
 */
public class ScrollSlidingTextTabStrip extends HorizontalScrollView {
    /** The row holding the tabs. */
    public final LinearLayout a;
    public float a0;
    public float b0;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScrollSlidingTextTabStrip(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        a = new LinearLayout(context);
        a.setOrientation(LinearLayout.HORIZONTAL);
        addView(a, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(0xff3a8fde);
    }

    /** The selected tab id. */
    public int selectedTabId = -1;

    /** A tab was tapped: it becomes selected and the indicator moves under it. */
    public void g(android.view.View tab, int id, int index) {
        if (index < 0) return;
        selectedTabId = id;
        a0 = tab.getLeft();
        b0 = tab.getWidth();
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float height = 2 * getResources().getDisplayMetrics().density;
        canvas.drawRect(a0, getHeight() - height, a0 + b0, getHeight(), indicatorPaint);
    }
}
