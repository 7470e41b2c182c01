/*
 * Stacks a search input above a 2dp underline view. Focus changes of the input go to a
 * FocusChangeHandler of kind 3, which is given this panel, and the underline draws itself from its
 * progress and alpha fields.
 */
package emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.EditTextBoldCursor;

import cyrimex.FocusChangeHandler;

/** Emoji search input with an underline that thickens while the input has focus. */
public class EmojiSearchPanel extends LinearLayout {

    /** Line under the input; b(thickness, alpha, redraw) sets its focus state from 0 to 1. */
    public static class Underline extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public float progress;
        public float alpha;

        public Underline(Context context) {
            super(context);
            paint.setColor(0xff3a8ee6);
        }

        /**
         * The view redraws only when asked, so several updates can be made before a single
         * invalidate.
         */
        public void b(float progress, float alpha, boolean redraw) {
            this.progress = progress;
            this.alpha = alpha;
            if (redraw) {
                invalidate();
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The opacity runs from 30% at alpha 0 to full at alpha 1. For alpha 0.5 it is 255 *
            // (0.3 + 0.35), which casts to 165.
            paint.setAlpha((int) (255 * (0.3f + 0.7f * alpha)));
            // The height grows from 1dp at progress 0 to 2dp at progress 1 and is drawn up from
            // the bottom edge.
            float h = AndroidUtilities.dp(1 + progress);
            canvas.drawRect(0, getHeight() - h, getWidth(), getHeight(), paint);
        }
    }

    public final EditTextBoldCursor input;
    public final Underline underline;

    public EmojiSearchPanel(Context context) {
        super(context);
        setOrientation(VERTICAL);
        input = new EditTextBoldCursor(context);
        underline = new Underline(context);
        addView(input);
        // The underline's 2dp height matches the thickest line, reached at progress 1.
        addView(underline, new LayoutParams(LayoutParams.MATCH_PARENT, AndroidUtilities.dp(2)));
        input.setOnFocusChangeListener(new FocusChangeHandler(this, 3));
    }
}
