/*
 * Draws the wallet card diamond icon over a soft black shadow, scaled to the drawable's bounds.
 * The first instance renders the icon into an 84x84 bitmap and extracts two blurred alpha masks
 * from it, which every later instance reuses. draw() scales those masks to the bounds, paints them
 * at alpha levels scaled by shadowAlphaFactor, then draws the icon over them.
 */
package org.telegram.ui.Wallet;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.AppContextHolder;
import org.telegram.messenger.DrawableLoader;

import app.vrgclient.messenger.beta.R;

public final class CardShadowDrawable extends Drawable{

    public static final float[] LUMA_WEIGHTS = {
            0.2126f, 0.7152f, 0.0722f};

    public static float[] pathBlurCache;
    public static Bitmap blurSmallBitmap, blurLargeBitmap;
    /**
     * Filled by extractAlpha with the position at which the blurred mask must be drawn to line up
     * with the unblurred shape, usually negative because the blur spreads past the shape's edges.
     */
    public static final int[] smallBlurOffset = new int[2];
    public static final int[] largeBlurOffset = new int[2];

    /**
     * Reported as the intrinsic size; drawing itself always follows getBounds().
     */
    public final int width, height;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Drawable diamondIcon;

    public float pivotX, pivotY;
    /**
     * Starts at -1, so draw() paints nothing until this is set to zero or more.
     */
    public float revealProgress = -1f;
    public int alpha = 0xff;
    public float shadowAlphaFactor = 1f;


    public CardShadowDrawable(int w, int h) {
        width = w;
        height = h;

        diamondIcon = DrawableLoader.getDrawable(AppContextHolder.applicationContext, R.drawable.wallet_card_diamond);

        // the blurred shadow bitmaps are shared between all instances
        if (blurSmallBitmap != null)
            return;

        final int texSize = 84;
        Bitmap shapeBitmap = Bitmap.createBitmap(texSize, texSize, Bitmap.Config.ARGB_8888);
        diamondIcon.setBounds(0, 0, texSize, texSize);
        diamondIcon.draw(new android.graphics.Canvas(shapeBitmap));
        Paint blurPaint = new Paint();
        // Radius 15 goes into blurSmallBitmap and radius 4.5 into blurLargeBitmap, both in texture
        // pixels.
        blurPaint.setMaskFilter(new BlurMaskFilter(15f, BlurMaskFilter.Blur.NORMAL));
        blurSmallBitmap = shapeBitmap.extractAlpha(blurPaint, smallBlurOffset);
        blurPaint.setMaskFilter(new BlurMaskFilter(4.5f, BlurMaskFilter.Blur.NORMAL));
        blurLargeBitmap = shapeBitmap.extractAlpha(blurPaint, largeBlurOffset);
        shapeBitmap.recycle();
    }

    public static float[] clampSaturation(float r, float g, float b) {
        final float max = Math.max(r, Math.max(g, b));
        final float min = Math.min(r, Math.min(g, b));
        final float saturation = max - min;

        final float SATURATION_THRESHOLD = 0.55f;
        // Pulls each channel toward the max until max minus min equals 0.55 of max. For (1, 0.2,
        // 0.2), saturation 0.8 exceeds 0.55, so ratio 0.6875 gives (1, 0.45, 0.45).
        if (saturation > max * SATURATION_THRESHOLD) {
            final float ratio = (max * SATURATION_THRESHOLD) / saturation;
            r = max - ratio * (max - r);
            g = max - ratio * (max - g);
            b = max - ratio * (max - b);
        }

        return new float[] { r, g, b };
    }

    @Override
    public void draw(Canvas canvas) {
        if (alpha <= 0 || revealProgress < 0f)
            return;

        final Rect bounds = getBounds();
        float s = shadowAlphaFactor;
        if (s > 0) {
            // shadow bitmaps are drawn in the 84x84 texture space
            float scale = bounds.width() / 84f;
            // Divided by scale so that, after the canvas scale below, the small mask sits 1dp
            // lower on screen; with bounds width 168 the scale is 2, so 3 px becomes 1.5 texture
            // units.
            float blurOffset = AndroidUtilities.dp(1f) / scale;
            canvas.save();
            canvas.translate(bounds.left, bounds.top);
            canvas.scale(scale, bounds.height() / 84f);
            Paint paint = this.paint;
            paint.setColor(Color.BLACK);
            // Products below 1 truncate to 0, so a small alpha or factor leaves that layer
            // invisible.
            paint.setAlpha((int) (alpha * 0.35f * s));
            canvas.drawBitmap(blurSmallBitmap, smallBlurOffset[0], smallBlurOffset[1] + blurOffset, paint);
            paint.setAlpha((int) (alpha * 0.55f * s));
            canvas.drawBitmap(blurLargeBitmap, largeBlurOffset[0], largeBlurOffset[1], paint);
            canvas.restore();
        }

        final Drawable icon = diamondIcon;
        // The icon is also used at 84x84 by the constructor, so its bounds are reset on every
        // draw.
        icon.setBounds(bounds);

        icon.setAlpha(alpha);
        icon.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

}
