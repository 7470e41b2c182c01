package app.scroll;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A list view that scrolls its rows by a vertical drag and tells its scroll range, extent and
 * offset (for an outside scrollbar).
 */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public boolean scrollbarEnabled = true;
    private float lastY;
    private float downY;
    private boolean dragging;

    public RecyclerView(Context context) {
        super(context);
    }

    /** Content height: the bottom of the lowest row plus the bottom padding. */
    public int contentHeight() {
        int h = 0;
        for (int i = 0; i < getChildCount(); i++) {
            h = Math.max(h, getChildAt(i).getBottom());
        }
        return h + getPaddingBottom();
    }

    @Override
    public int computeVerticalScrollRange() {
        return Math.max(contentHeight(), getHeight());
    }

    @Override
    public int computeVerticalScrollExtent() {
        return getHeight();
    }

    @Override
    public int computeVerticalScrollOffset() {
        return getScrollY();
    }

    /** Stops any scroll in progress (there is no fling here, so it only ends a drag). */
    public void C0() {
        dragging = false;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(0, Math.max(0, Math.min(y, contentHeight() - getHeight())));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = lastY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            dragging = true;
        }
        return dragging || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy(0, (int) (lastY - event.getY()));
                lastY = event.getY();
                return true;
            default:
                dragging = false;
                return true;
        }
    }
}
