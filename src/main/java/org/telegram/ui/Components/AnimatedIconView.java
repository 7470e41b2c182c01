package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

/** A view showing one AnimatedIconDrawable label, sized to it. */
public class AnimatedIconView extends View {
    private final AnimatedIconDrawable drawable;
    /** The label width the last measure took (the animated one while a change animates). */
    private float measuredSize;

    /** animateSize: width changes animate; the other switches are the label's style flags (kept). */
    public AnimatedIconView(Context context, boolean center, boolean animateSize, boolean animateText, boolean ellipsize, boolean bold) {
        super(context);
        drawable = new AnimatedIconDrawable(animateSize);
        drawable.paint.setTextSize(16 * context.getResources().getDisplayMetrics().density);
        drawable.paint.setFakeBoldText(bold);
        drawable.setCallback(this);
    }

    public AnimatedIconDrawable getDrawable() {
        return drawable;
    }

    public void setText(CharSequence text) {
        drawable.setText(text);
        requestLayout();
        invalidate();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == drawable || super.verifyDrawable(who);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measuredSize = drawable.getAnimatedSize();
        int w = (int) Math.ceil(measuredSize) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(drawable.paint.getFontSpacing()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawable.setBounds(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        drawable.draw(canvas);
        if (drawable.getAnimatedSize() != measuredSize) {
            requestLayout();
        }
    }
}
