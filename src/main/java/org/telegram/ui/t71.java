package org.telegram.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;

import app.scroll.EmojiTabBar;

/** A row of tab views; kind 22 marks the emoji tab bar's selected tab with a pill behind it. */
public class t71 extends LinearLayout {
    public final int kind;
    public final Object owner;
    private final RectF rect = new RectF();

    public t71(int kind, Context context, Object owner) {
        super(context);
        this.kind = kind;
        this.owner = owner;
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (kind == 22 && owner instanceof EmojiTabBar) {
            EmojiTabBar bar = (EmojiTabBar) owner;
            if (bar.selectedIndex >= 0 && bar.selectedIndex < getChildCount()) {
                View tab = getChildAt(bar.selectedIndex);
                rect.set(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
                float r = AndroidUtilities.dpFloat(15);
                canvas.drawRoundRect(rect, r, r, bar.paint);
            }
        }
        super.onDraw(canvas);
    }
}
