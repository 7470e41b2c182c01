package org.telegram.ui.Wallet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** The wallet card picture: tilted by the device (gyroscope share `tilt`) and filled up to `progress`. */
public class WalletAnimatedView extends View {

    /** How much the device's tilt moves the picture (0 = not at all). */
    public static class Parallax {
        public float gyroscope;

        public void setUseGyroscope(float share) {
            gyroscope = share;
        }
    }

    public final Parallax parallax = new Parallax();
    public float tilt;
    public float progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WalletAnimatedView(Context context) {
        super(context);
    }

    public void invalidateProgress() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(tilt * 8f * parallax.gyroscope, getWidth() / 2f, getHeight() / 2f);
        paint.setAlpha((int) (255 * Math.max(0f, Math.min(1f, progress))));
        canvas.drawRoundRect(0, 0, getWidth() * progress, getHeight(), 12, 12, paint);
        canvas.restore();
    }
}
