/*
 * A grid cell that keeps a gift id for its owner and draws a 2dp rounded outline over its own
 * drawing while checked; setChecked triggers the redraw.
 */
package org.telegram.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

/** A cell of a gift grid; a checked cell is outlined. */
public class GiftCell extends FrameLayout {

    private final Paint checkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long giftId;
    private boolean checked;

    public GiftCell(Context context) {
        super(context);
        // FrameLayout skips onDraw by default, so without this call the outline would never be
        // painted.
        setWillNotDraw(false);
        checkPaint.setStyle(Paint.Style.STROKE);
        checkPaint.setStrokeWidth(AndroidUtilities.dp(2));
    }

    public void setGiftId(long id) {
        giftId = id;
    }

    public long getGiftId() {
        return giftId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean value, boolean animated) {
        if (checked != value) {
            // Invalidates only on an actual change, so repeated calls with the same value cause no
            // redraw.
            checked = value;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (checked) {
            checkPaint.setColor(Theme.x0(null, Theme.Ci, false));
            // A stroke is centred on its path, so insetting by half its width (1dp for the 2dp
            // stroke) keeps the whole outline inside the view's bounds.
            float inset = checkPaint.getStrokeWidth() / 2;
            canvas.drawRoundRect(inset, inset, getWidth() - inset, getHeight() - inset,
                    AndroidUtilities.dp(10), AndroidUtilities.dp(10), checkPaint);
        }
    }
}
