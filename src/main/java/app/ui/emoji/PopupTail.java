package app.ui.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

/**
 * The arrow under a popup: a small triangle dp(24) wide whose left corner sits arrowX from the left
 * edge, so its tip is dp(12) further right (callers pass the target's centre minus dp(12)).
 */
public class PopupTail extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public float arrowX;
    public float arrowY;

    public PopupTail(Context context) {
        super(context);
        paint.setColor(0xffffffff);
    }

    /** Moves the arrow's left corner to x (from the left edge) and y; the tip is dp(12) right of x. */
    public void setArrowOffset(float y, float x) {
        arrowY = y;
        arrowX = x;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), AndroidUtilities.dp(8));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = AndroidUtilities.dp(12);
        path.reset();
        path.moveTo(arrowX, arrowY);
        path.lineTo(arrowX + w * 2, arrowY);
        path.lineTo(arrowX + w, arrowY + getHeight());
        path.close();
        canvas.drawPath(path, paint);
    }
}
