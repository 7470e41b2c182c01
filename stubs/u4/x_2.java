// Stand-in for the list library's ItemTouchHelper: attaches a callback to a list and turns a
// horizontal finger move on a row into a swipe (the callback's q once past its threshold g), and a
// long press followed by a vertical move into a drag (the callback's n for each row passed over,
// a at the end).
package u4;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

public class x_2 {
    public final w_2 callback;
    public RecyclerView recyclerView;
    private b1_2 active;
    private float downX;
    private float downY;
    private boolean swiping;
    private boolean dragging;

    public x_2(w_2 callback) {
        this.callback = callback;
    }

    public void h(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.touchHelper = this;
    }

    public boolean onIntercept(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY() + recyclerView.getScrollY();
                active = recyclerView.findHolderAt(downY);
                swiping = false;
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() + recyclerView.getScrollY() - downY;
                int slop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
                if (active != null && Math.abs(dx) > slop && Math.abs(dx) > Math.abs(dy) && callback.s(active) != 0) {
                    swiping = true;
                } else if (active != null && Math.abs(dy) > slop && callback.r(active) != 0
                        && event.getEventTime() - event.getDownTime() >= ViewConfiguration.getLongPressTimeout()) {
                    dragging = true;
                }
                return swiping || dragging;
            default:
                return false;
        }
    }

    public boolean onTouch(MotionEvent event) {
        if (dragging && active != null) {
            return drag(event);
        }
        if (!swiping || active == null) {
            return false;
        }
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                active.a.setTranslationX(dx);
                recyclerView.invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                b1_2 holder = active;
                active = null;
                swiping = false;
                callback.a(recyclerView, holder);
                if (Math.abs(dx) > holder.a.getWidth() * callback.g()) {
                    callback.q(holder);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                callback.a(recyclerView, active);
                active = null;
                swiping = false;
                return true;
            default:
                return true;
        }
    }

    /** Moves the held row to the row under the finger (the list is rebuilt, so the holder is looked up again). */
    private boolean drag(MotionEvent event) {
        float y = event.getY() + recyclerView.getScrollY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                b1_2 target = recyclerView.findHolderAt(y);
                if (target != null && target.b() != active.b() && callback.n(recyclerView, active, target)) {
                    b1_2 moved = recyclerView.K(target.b());
                    active = moved != null ? moved : target;
                }
                active.a.setTranslationY(y - (active.a.getTop() + active.a.getBottom()) / 2f);
                recyclerView.invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                b1_2 holder = active;
                active = null;
                dragging = false;
                callback.a(recyclerView, holder);
                return true;
            default:
                return true;
        }
    }
}
