/*
 * A text view that fills a bar across its width in proportion to progress and writes the
 * percentage as text.
 */
package app.callback;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

/** A thin bar showing how far a page has loaded (0..1), with the percentage as its text. */
public class LoadProgressView extends TextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public LoadProgressView(Context context) {
        super(context);
        paint.setColor(0xff3d95e8);
        setTextSize(11);
    }

    public void setLoadProgress(float progress) {
        this.progress = progress;
        // The percentage is rounded: 0.456 shows "Loading 46%".
        setText("Loading " + Math.round(progress * 100) + "%");
        invalidate();
    }

    public float getLoadProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // At progress 0.5 the bar fills half the width; it is drawn before the text so the text
        // sits on top.
        canvas.drawRect(0, 0, getWidth() * progress, getHeight(), paint);
        super.onDraw(canvas);
    }
}
