package app.scroll;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import org.telegram.messenger.BackgroundRenderer;

/** What the emoji tab bar paints behind or over its icons: the preview's colour or a glass pill. */
public class TabBarBackdrop {
    public Object backgroundSource;
    public StickerGridView gridView;
    public final RectF tabBounds = new RectF();
    public final RectF scaledBounds = new RectF();
    public final RectF glassBounds = new RectF();
    public float horizontalInset;
    public float topInset;
    public float bottomInset;
    public final Path clipPath = new Path();
    public final int[] tabBarLocation = new int[2];
    public final int[] gridLocation = new int[2];
    public Paint borderPaint;
    public final BackgroundRenderer glass = new BackgroundRenderer(1);
}
