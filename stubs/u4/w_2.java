// Stand-in for the list library's ItemTouchHelper.Callback: drag and swipe directions and the hooks
// that a subclass fills in (n = moved, q = swiped, a = clearView, r/s = drag/swipe flags,
// g = swipe threshold, m = draw child).
package u4;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public abstract class w_2 {
    /** Allowed drag directions. */
    public final int e;
    /** Allowed swipe directions. */
    public final int d;

    public w_2(int dragDirs, int swipeDirs) {
        this.e = dragDirs;
        this.d = swipeDirs;
    }

    public abstract boolean n(RecyclerView recyclerView, b1_2 source, b1_2 target);

    public abstract void q(b1_2 holder);

    public void a(RecyclerView recyclerView, b1_2 holder) {
        holder.a.setTranslationX(0);
        holder.a.setTranslationY(0);
    }

    public int r(b1_2 holder) {
        return e;
    }

    public int s(b1_2 holder) {
        return d;
    }

    public float g() {
        return 0.5f;
    }

    public void m(Canvas canvas, RecyclerView recyclerView, b1_2 holder, float dX, float dY,
                  int actionState, boolean isCurrentlyActive) {
        holder.a.setTranslationX(dX);
        holder.a.setTranslationY(dY);
    }
}
