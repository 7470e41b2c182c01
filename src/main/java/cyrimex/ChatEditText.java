package cyrimex;

import android.content.Context;
import android.widget.EditText;

/** The text field of a page block. */
public class ChatEditText extends EditText {

    /** Redraws the spans (buttons, links) drawn over the text. */
    public class SpanPainter {
        public void e() {
            invalidate();
        }
    }

    public boolean locked;
    public boolean pendingLayout;
    public final SpanPainter spanPainter = new SpanPainter();

    public ChatEditText(Context context) {
        super(context);
    }

    /** Focuses the field so that a selection can be set. */
    public void prepareSelection() {
        if (!hasFocus()) {
            requestFocus();
        }
    }

    /** A locked field takes no input. */
    public void setLocked(boolean locked) {
        this.locked = locked;
        setFocusable(!locked);
        setFocusableInTouchMode(!locked);
    }

    /** Lays the text out again if a change asked for it. */
    public void updateLayout() {
        if (pendingLayout) {
            pendingLayout = false;
            requestLayout();
        }
    }
}
