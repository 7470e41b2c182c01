/*
 * Vertical equalizer slider that draws a rounded track, a fill from the zero line to the value, a
 * zero tick and a thumb. Values span minValue to maxValue (-12 to 12 by default) and map linearly
 * onto the height, less a 14-unit margin at top and bottom. valueToY and updateFromTouch apply
 * this mapping in opposite directions. Touch input rounds to whole steps and, when a listener is
 * set, updates an EqualizerPanel band through the fields of a da_2 object.
 */
package app.playback;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.CopyOnWriteArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.da_2;

public final class VerticalSlider extends View {
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public final Paint backgroundPaint = new Paint(1);
    public final Paint fillPaint = new Paint(1);
    public final Paint linePaint = new Paint(1);
    public final RectF rect = new RectF();

    public float value;
    public float minValue = -12;
    public float maxValue = 12;
    public boolean dragging;
    public SliderListener listener;

    public VerticalSlider(Activity context) {
        super(context);
        backgroundPaint.setColor(0x26ffffff);
        fillPaint.setColor(0xffffffff);
        linePaint.setColor(0x66ffffff);
        linePaint.setStrokeWidth(AndroidUtilities.L(1));
    }

    public float getValue() {
        return value;
    }

    public void setListener(SliderListener listener) {
        this.listener = listener;
    }

    public void setValue(float value) {
        // Clamps to the range but does not notify the listener; only touch input does.
        this.value = Math.max(minValue, Math.min(maxValue, value));
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float x = getWidth() / 2.0f;
        // The track is drawn wider while dragging, and the thumb larger.
        float width = AndroidUtilities.L(dragging ? 6 : 4);
        float top = AndroidUtilities.L(14);
        float left = x - width / 2;
        float right = x + width / 2;
        float bottom = getHeight() - top;

        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, width / 2, width / 2, backgroundPaint);

        float zeroY = valueToY(0.0f);
        float valueY = valueToY(value);

        // min/max give the fill rect a positive height both above and below zero.
        rect.set(left, Math.min(zeroY, valueY), right, Math.max(zeroY, valueY));
        canvas.drawRect(rect, fillPaint);

        canvas.drawLine(x - AndroidUtilities.L(9), zeroY, AndroidUtilities.L(9) + x, zeroY, linePaint);
        canvas.drawCircle(x, valueY, AndroidUtilities.L(dragging ? 11 : 9), fillPaint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Action codes: 0 DOWN, 1 UP, 2 MOVE, 3 CANCEL. On DOWN the parent is told not to
            // intercept, so a scrolling container cannot take over the drag.
            case 0:
                getParent().requestDisallowInterceptTouchEvent(true);
                dragging = true;
                updateFromTouch(event.getY());
                return true;
            case 1:
            case 3:
                // The release or cancel position is also applied as the final value.
                dragging = false;
                updateFromTouch(event.getY());
                return true;
            case 2:
                updateFromTouch(event.getY());
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public final void updateFromTouch(float y) {
        float top = AndroidUtilities.L(14);
        float height = getHeight() - top * 2.0f;
        // Example: with a usable height of 240 and y = top + 60, the ratio is 0.25 and progress is
        // 0.75, so the value is 24 × 0.75 − 12 = 6. Touches outside the track clamp to the ends.
        float progress = 1.0f - Math.max(0.0f, Math.min(1.0f, (y - top) / height));
        float newValue = Math.round((maxValue - minValue) * progress + minValue);
        // Assigned directly rather than through setValue; the progress clamp above already keeps
        // it in range.
        value = newValue;
        invalidate();
        if (listener != null) {
            // The listener is cast to da_2 and its fields are read as the panel, the value label,
            // the band index and a redraw array, so any other SliderListener implementation throws
            // ClassCastException here.
            da_2 d = (da_2) listener;
            MusicFragment panel = (MusicFragment) d.c;
            TextView valueView = (TextView) d.d;
            int index = d.b;
            Runnable[] redraw = (Runnable[]) d.e;
            // "%+.0f" always shows a sign, e.g. "+6", "-3", "+0".
            valueView.setText(String.format("%+.0f", newValue));
            MusicPlayer musicManager = panel.musicManager;
            // Only bands 0 to 4 change the player; the label and redraw still run for any index.
            if (index >= 0 && index < 5) {
                musicManager.eqGains[index] = Math.max(-12.0F, Math.min(12.0F, newValue));
                musicManager.applyEffects();
                for (TrackListener trackListener : (CopyOnWriteArrayList<TrackListener>) musicManager.listeners) {
                    trackListener.onPause();
                }
                // Runs on every touch event, so a drag saves state many times.
                musicManager.saveState();
            }
            redraw[0].run();
        }
    }

    public final float valueToY(float v) {
        float top = AndroidUtilities.L(14);
        float height = getHeight() - top * 2.0f;
        // Maps minValue to the bottom margin and maxValue to the top; 0 in -12..12 lands in the
        // middle.
        return (1.0f - (v - minValue) / (maxValue - minValue)) * height + top;
    }
}
