package app.callback;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** A thin bar showing how far a page has loaded (0..1). */
public class LoadProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public LoadProgressView(Context context) {
        super(context);
        paint.setColor(0xff3d95e8);
    }

    public void setLoadProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public float getLoadProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth() * progress, getHeight(), paint);
    }
}
