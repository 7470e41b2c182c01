/*
 * A bar with two equal-width button slots over a background drawn from backgroundPaint. Slots
 * start hidden; their views are filled from outside, and getTotalHeight reports how much room the
 * shown ones need.
 */
package app.callback;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The bottom bar of a web app sheet with its two buttons. */
public class BottomButtonsView extends LinearLayout {
    /** One button slot. */
    public static class Slot {
        public final TextView contentView;

        public Slot(Context context) {
            contentView = new TextView(context);
        }
    }

    /** Holds the bar colour. */
    public static class ColorAnimator {
        public int color;

        public void setColor(int color, boolean immediate) {
            this.color = color;
        }
    }

    public BottomBarState state = new BottomBarState();
    public final Slot[] buttons;
    public Runnable onHeightChanged;
    public final Paint backgroundPaint = new Paint();
    public final ColorAnimator colorAnimator = new ColorAnimator();

    public BottomButtonsView(Context context) {
        super(context);
        // Slot 0 and slot 1 hold the two buttons.
        buttons = new Slot[]{new Slot(context), new Slot(context)};
        // Without this, the layout would skip onDraw and the background would not be painted.
        setWillNotDraw(false);
        for (Slot slot : buttons) {
            // A slot stays hidden until something makes its view visible.
            slot.contentView.setVisibility(GONE);
            slot.contentView.setGravity(android.view.Gravity.CENTER);
            // A width of 0 with weight 1 splits the row evenly between the slots, each 48dp tall.
            addView(slot.contentView, new LayoutParams(0, org.telegram.messenger.AndroidUtilities.dp(48), 1f));
        }
    }

    /** 48dp per shown button. */
    public int getTotalHeight() {
        // With both slots shown the total is dp(96); with none it is 0.
        int height = 0;
        for (Slot slot : buttons) {
            if (slot.contentView.getVisibility() == VISIBLE) {
                height += org.telegram.messenger.AndroidUtilities.dp(48);
            }
        }
        return height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background rectangle covers the view's full bounds.
        canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
    }
}
