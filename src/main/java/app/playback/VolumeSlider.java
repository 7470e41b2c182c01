/*
 * Draws a horizontal slider and turns touches into a progress value from 0 to 1. Touch handling
 * maps the x position onto the track, stores it through setProgress and reports it to the
 * listener. onDraw reads the same progress and the dragging flag to paint. Both use the same 8 dp
 * side padding, so the knob lands under the finger.
 */
package app.playback;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

/** Ползунок громкости 0..1: тонкая полоса, закруглённый заполненный отрезок, круглый ползунок. */
public final class VolumeSlider extends View {
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF trackRect = new RectF();
    /**
     * Always kept within 0..1 by setProgress.
     */
    public float progress;
    public SliderListener2 listener;
    /**
     * True between a down event and the following up or cancel; it thickens the track and enlarges
     * the knob.
     */
    public boolean dragging;

    public VolumeSlider(Context context) {
        super(context);
        trackPaint.setColor(0x33FFFFFF);
        fillPaint.setColor(0xFFFFFFFF);
    }

    public void setListener(SliderListener2 listener) { this.listener = listener; }
    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(1, progress));
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the given spec; height is fixed at 28 dp whatever the spec says.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), AndroidUtilities.L(28));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float padding = AndroidUtilities.L(8);
        float trackWidth = getWidth() - padding * 2;
        // x is measured from the padded left end and clamped. With a width of 200 px and 8 px
        // padding, the track is 184 px, and a touch at x 100 gives 92 / 184 = 0.5. Touches past
        // either end give 0 or 1.
        float progress = Math.max(0, Math.min(1, (event.getX() - padding) / trackWidth));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture once the drag has begun.
                getParent().requestDisallowInterceptTouchEvent(true);
                dragging = true;
                setProgress(progress);
                if (listener != null) {
                    // onStartTracking comes before the first onProgress, so the listener always
                    // sees the start first.
                    listener.onStartTracking();
                    listener.onProgress(progress);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgress(progress);
                if (listener != null) listener.onProgress(progress);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                setProgress(progress);
                // Up and cancel both report the last position through onStopTracking only, not
                // through onProgress.
                if (listener != null) listener.onStopTracking(progress);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        float padding = AndroidUtilities.L(8);
        float trackWidth = getWidth() - padding * 2;
        float y = getHeight() / 2f;
        // The track is 6 dp thick while dragging and 4 dp otherwise; a corner radius of half the
        // height rounds the ends fully.
        float trackHeight = AndroidUtilities.L(dragging ? 6 : 4);
        float top = y - trackHeight / 2f;
        float bottom = y + trackHeight / 2f;
        trackRect.set(padding, top, padding + trackWidth, bottom);
        canvas.drawRoundRect(trackRect, trackHeight / 2f, trackHeight / 2f, trackPaint);
        // The filled part and the knob share the same x, which is the padding plus progress times
        // the track width.
        float cursor = padding + trackWidth * progress;
        trackRect.set(padding, top, cursor, bottom);
        canvas.drawRoundRect(trackRect, trackHeight / 2f, trackHeight / 2f, fillPaint);
        canvas.drawCircle(cursor, y, AndroidUtilities.L(dragging ? 8 : 6), fillPaint);
    }
}
