/*
 * Draws a bubble icon from a vector asset, tinted with a two-stop vertical gradient taken from six
 * fixed palettes. A requested RGB colour is matched to the nearest palette entry by summed channel
 * difference. Its gradient pair is blended toward white in dark themes, and the fill and stroke
 * paints are derived from that pair. draw rescales the gradient so its 100-unit span covers the
 * current bounds. invalidateSelf also invalidates every view held in views.
 */
package app.bubble;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;

import app.vrgclient.messenger.beta.R;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.PathDrawable;
import org.telegram.messenger.PathDrawableLoader;
import org.telegram.ui.ActionBar.Theme;

public final class BubbleDrawable extends Drawable {
    /**
     * These reference colours have no alpha byte, and each one is the key of its gradient pair in
     * palettes.
     */
    public static final int[] palette = new int[] {
        0x6fb9f0,
        0xffd67e,
        0xcb86db,
        0x8eee98,
        0xff93b2,
        0xfb6f5f
    };

    public static final SparseArray palettes = new SparseArray();
    static {
        palettes.put(0x6fb9f0, new int[] {0xff015ec1, 0xff4bb7ff});
        palettes.put(0xffd67e, new int[] {0xffea5800, 0xffffdb5c});
        palettes.put(0xcb86db, new int[] {0xffa438bb, 0xffe57aff});
        palettes.put(0x8eee98, new int[] {0xff11b411, 0xff97e334});
        palettes.put(0xff93b2, new int[] {0xffe4215a, 0xffff7999});
        palettes.put(0xfb6f5f, new int[] {0xffc61505, 0xffff714c});
    }

    /**
     * The asset is loaded by the first constructor call, and every instance then takes its own
     * clone of it.
     */
    public static PathDrawable sharedBubbleAsset;

    public final Matrix matrix = new Matrix();
    public final ArrayList views = new ArrayList();
    public final PathDrawable bubble;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public LinearGradient gradient;
    public int currentColor = -1;
    public int[] colors;
    public int colorIndex;

    /**
     * Sums the absolute red, green and blue differences and ignores alpha: 0x6fb9f0 against
     * 0xffd67e gives 144+29+114 = 287.
     */
    public static int colorDistance(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) +
                Math.abs(Color.green(a) - Color.green(b)) +
                Math.abs(Color.blue(a) - Color.blue(b));
    }

    public BubbleDrawable(int hex) {
        if (sharedBubbleAsset == null) {
            sharedBubbleAsset = PathDrawableLoader.load(R.raw.topic_bubble, 0xFFFFFFFF);
        }
        PathDrawable bubble = sharedBubbleAsset.clone();
        this.bubble = bubble;
        bubble.elements.add(bubble.elements.get(0));

        fillPaint = new Paint(1);
        strokePaint = new Paint(1);
        strokePaint.setStrokeWidth(AndroidUtilities.dp(1));
        strokePaint.setStyle(Paint.Style.STROKE);
        // Paint slots 1 and 2 of the bubble take the fill and stroke paints, and setPalette puts
        // the gradient paint into slot 0.
        bubble.paints.put(1, fillPaint);
        bubble.paints.put(2, strokePaint);

        setPalette(hex);
    }

    public void setPalette(int hex) {
        // This early return only fires when both the stored colour and the requested colour are
        // -1 and a gradient has already been built, so any other repeated colour is recomputed.
        if (currentColor == hex && currentColor == -1 && gradient != null) return;
        currentColor = hex;
        // Pick the palette entry closest to the requested color
        int[] palette = BubbleDrawable.palette;
        int minDiff = colorDistance(palette[0], hex);
        colorIndex = 0;
        // The comparison is strict, so on a tie the lower index wins. For example, 0x7fc0ff is
        // 16+7+15 = 38 away from entry 0, and entry 0 is chosen.
        for (int i = 0; i < 6; ++i) {
            int diff = colorDistance(palette[i], hex);
            if (diff < minDiff) {
                minDiff = diff;
                colorIndex = i;
            }
        }
        
        int[] colors = (int[]) palettes.get(palette[colorIndex]);
        // In a dark theme each stop is blended with factor 0.2 against -1, which is opaque white
        // as ARGB.
        if (Theme.activeTheme.isDark()) {
            // A new array is built so that the shared pair stored in palettes is never changed.
            colors = new int[] {
                i0.a_2.f(.2f, colors[0], -1),
                i0.a_2.f(.2f, colors[1], -1)
            };
        }
        this.colors = colors;
        Paint gradientPaint = new Paint(1);
        // The gradient runs from y=100 to y=0, so colors[0] sits at the bottom and colors[1] at
        // the top of a 100-unit space.
        gradient = new LinearGradient(0, 100, 0, 0, colors, null, Shader.TileMode.CLAMP);
        gradient.setLocalMatrix(matrix);
        gradientPaint.setShader(gradient);
        PathDrawable bubble = this.bubble;
        bubble.paints.put(0, gradientPaint);
        fillPaint.setColor(i0.a_2.f(.1f, colors[1], -1));
        // -16777216 is 0xFF000000, which is opaque black, so the stroke leans toward black while
        // the fill leans toward white.
        strokePaint.setColor(i0.a_2.f(.1f, colors[0], -16777216));
    }

    @Override
    public void draw(Canvas canvas) {
        Matrix matrix = this.matrix;
        matrix.reset();
        // Bounds 48 px tall give a y scale of 0.48, which maps the gradient's 0..100 onto 0..48.
        matrix.setScale(1, getBounds().height() / 100f);
        gradient.setLocalMatrix(matrix);
        bubble.setBounds(getBounds());
        bubble.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        bubble.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public int getIntrinsicWidth() {
        return AndroidUtilities.dp(24);
    }

    @Override
    public int getIntrinsicHeight() {
        return AndroidUtilities.dp(24);
    }

    @Override
    public void invalidateSelf() {
        super.invalidateSelf();
        // Every entry in views must be a View, or the cast throws.
        for (int i = 0; i < views.size(); ++i) {
            ((View) views.get(i)).invalidate();
        }
    }
}
