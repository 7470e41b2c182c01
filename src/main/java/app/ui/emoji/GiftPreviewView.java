package app.ui.emoji;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.FrameLayout;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.Components.PreviewImageView;

import preview.SwapState;

/**
 * Cycles a gift preview through sample backdrops and patterns. Slots 1 and 2 of previewImages
 * and backdrops take turns as front and back (activeIndex picks which); progress is the
 * cross-fade position between them.
 */
public class GiftPreviewView extends FrameLayout {
    /** A cycling source of sample items; fetch returns the next one, or null when empty. */
    public static class Source {
        public final ArrayList<Object> items = new ArrayList<>();
        private int next;

        public Object fetch() {
            if (items.isEmpty()) {
                return null;
            }
            Object item = items.get(next % items.size());
            next++;
            return item;
        }
    }

    public final DeferredAction swapAction = new DeferredAction(this, 13);
    public final PreviewImageView[] previewImages = new PreviewImageView[3];
    public int activeIndex;
    public SwapState pendingSwap;
    public ValueAnimator animator;
    public final TL_stars.starGiftAttributeBackdrop[] backdrops = new TL_stars.starGiftAttributeBackdrop[3];
    public final TL_stars.starGiftAttributePattern[] patterns = new TL_stars.starGiftAttributePattern[3];
    public final Source backdropQueue = new Source();
    public final Source backdropSource = new Source();
    public final Source patternSource = new Source();
    public float progress;
    public final int[] colors = new int[3];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GiftPreviewView(Context context) {
        super(context);
        setWillNotDraw(false);
        for (int i = 0; i < 3; i++) {
            previewImages[i] = new PreviewImageView(context);
            addView(previewImages[i]);
        }
    }

    public void setBackdrop(int slot, TL_stars.starGiftAttributeBackdrop backdrop) {
        backdrops[slot] = backdrop;
        invalidate();
    }

    public void setPattern(int slot, TL_stars.starGiftAttributePattern pattern, boolean animated) {
        patterns[slot] = pattern;
        invalidate();
    }

    /** Takes each slot's colour from its backdrop's centre colour. */
    public void updateColors() {
        for (int i = 0; i < 3; i++) {
            colors[i] = backdrops[i] != null ? (0xff000000 | backdrops[i].center_color) : 0;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float t = progress;
        paint.setColor(colors[1]);
        paint.setAlpha((int) (255 * (1f - t)));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(colors[2]);
        paint.setAlpha((int) (255 * t));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
