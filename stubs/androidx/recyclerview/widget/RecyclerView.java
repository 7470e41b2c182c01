// Stand-in for androidx.recyclerview.widget.RecyclerView: a ViewGroup that lays out its adapter's
// views one under another (no recycling, no scrolling of its own).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    private Adapter adapter;
    private u4.m0 layoutManager;
    private u4.k0_2 itemAnimator = new u4.k0_2();
    final ArrayList<u4.b1_2> holders = new ArrayList<>();
    /** The swipe helper attached by u4.x_2.h, or null. */
    public u4.x_2 touchHelper;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attached.add(this);
        }
        rebuild();
    }

    public u4.m0 getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(u4.m0 layoutManager) {
        this.layoutManager = layoutManager;
        if (layoutManager != null) {
            layoutManager.recyclerView = this;
        }
    }

    public u4.k0_2 getItemAnimator() {
        return itemAnimator;
    }

    public void setItemAnimator(u4.k0_2 animator) {
        this.itemAnimator = animator;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return (touchHelper != null && touchHelper.onIntercept(event)) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return (touchHelper != null && touchHelper.onTouch(event)) || super.onTouchEvent(event);
    }

    /** The holder whose row is at y (in this view's coordinates), or null. */
    public u4.b1_2 findHolderAt(float y) {
        for (u4.b1_2 holder : holders) {
            if (y >= holder.a.getTop() && y < holder.a.getBottom()) {
                return holder;
            }
        }
        return null;
    }

    /** Obfuscated findViewHolderForAdapterPosition: the holder shown for the position, or null. */
    public u4.b1_2 K(int position) {
        for (u4.b1_2 holder : holders) {
            if (holder.b() == position) {
                return holder;
            }
        }
        return null;
    }

    /** Obfuscated smoothScrollBy (dx, dy, interpolator): scrolls by the distance at once here. */
    public void w0(int dx, int dy, Object interpolator) {
        scrollTo(Math.max(0, getScrollX() + dx), Math.max(0, getScrollY() + dy));
    }

    /** Obfuscated getChildAdapterPosition: the adapter position of a row view, or -1. */
    public static int R(View child) {
        if (child == null || !(child.getParent() instanceof RecyclerView)) {
            return -1;
        }
        for (u4.b1_2 holder : ((RecyclerView) child.getParent()).holders) {
            if (holder.a == child) {
                return holder.b();
            }
        }
        return -1;
    }

    /** Makes one view per adapter position and binds it. */
    void rebuild() {
        removeAllViews();
        holders.clear();
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            u4.b1_2 holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
            holders.add(holder);
            addView(holder.a);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int height = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int h = lp != null && lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY), h);
            height += child.getMeasuredHeight();
        }
        setMeasuredDimension(width, MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED
                ? height : MeasureSpec.getSize(heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(getPaddingLeft(), y, r - l - getPaddingRight(), y + child.getMeasuredHeight());
            y += child.getMeasuredHeight();
        }
    }

    /** Supplies the rows: count, a holder per type, and binding of a holder to a position. */
    public abstract static class Adapter<VH extends u4.b1_2> {
        final ArrayList<RecyclerView> attached = new ArrayList<>();

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public int getItemViewType(int position) {
            return 0;
        }

        public void notifyDataSetChanged() {
            for (RecyclerView view : attached) {
                view.rebuild();
            }
        }

        public void notifyItemChanged(int position) {
            notifyDataSetChanged();
        }

        public void notifyItemMoved(int from, int to) {
            notifyDataSetChanged();
        }

        /** Obfuscated name of notifyDataSetChanged. */
        public final void f() {
            notifyDataSetChanged();
        }

        /** Obfuscated name of notifyItemChanged. */
        public final void g(int position) {
            notifyItemChanged(position);
        }

        /** Obfuscated name of notifyItemMoved. */
        public final void j(int from, int to) {
            notifyItemMoved(from, to);
        }

        /** Obfuscated name of getItemCount. */
        public final int b() {
            return getItemCount();
        }

        /** Obfuscated name of notifyItemInserted. */
        public final void i(int position) {
            notifyDataSetChanged();
        }

        /** Obfuscated name of notifyItemRangeInserted. */
        public final void o(int start, int count) {
            notifyDataSetChanged();
        }

        /** Obfuscated name of notifyItemRemoved. */
        public final void s(int position) {
            notifyDataSetChanged();
        }
    }
}
