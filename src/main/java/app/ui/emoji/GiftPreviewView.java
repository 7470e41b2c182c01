package app.ui.emoji;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.Components.PreviewImageView;

import preview.SwapState;

/**
 * Cycles a gift preview through sample backdrops and patterns. Slots 1 and 2 of previewImages
 * and backdrops take turns as front and back (activeIndex picks which); progress is the
 * cross-fade position between them. start() shows the first backdrop and lets swapAction
 * (DeferredAction 13) bring in the next one every two seconds; nameView names the front backdrop.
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
    public final TextView nameView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GiftPreviewView(Context context) {
        super(context);
        setWillNotDraw(false);
        for (int i = 0; i < 3; i++) {
            previewImages[i] = new PreviewImageView(context);
            addView(previewImages[i]);
        }
        nameView = new TextView(context);
        addView(nameView);
    }

    /**
     * Cycles through the backdrops and patterns of the given attributes. The model's picture has
     * no loader here, so both slots get a plain drawable at once and count as loaded.
     */
    public void start(java.util.List<?> attributes) {
        AndroidUtilities.cancelRunOnUIThread(swapAction);
        backdropSource.items.clear();
        patternSource.items.clear();
        for (Object attribute : attributes) {
            if (attribute instanceof TL_stars.starGiftAttributeBackdrop) {
                backdropSource.items.add(attribute);
            } else if (attribute instanceof TL_stars.starGiftAttributePattern) {
                patternSource.items.add(attribute);
            }
        }
        activeIndex = 0;
        progress = 0;
        previewImages[1].setImageDrawable(new ColorDrawable(0));
        previewImages[2].setImageDrawable(new ColorDrawable(0));
        setBackdrop(1, (TL_stars.starGiftAttributeBackdrop) backdropSource.fetch());
        setPattern(1, (TL_stars.starGiftAttributePattern) patternSource.fetch(), false);
        updateColors();
        pendingSwap = new SwapState();
        pendingSwap.phase = backdropSource.items.size() > 1 ? 1 : 0;
        AndroidUtilities.runOnUIThread(swapAction, 2000);
    }

    public void setBackdrop(int slot, TL_stars.starGiftAttributeBackdrop backdrop) {
        backdrops[slot] = backdrop;
        if (slot == 1 + activeIndex) {
            nameView.setText(backdrop != null ? backdrop.name : "");
        }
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
