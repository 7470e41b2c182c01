package expandable;

import android.content.Context;
import android.widget.FrameLayout;

/** A box that shows its content at full height when expanded and at a fixed height when collapsed. */
public class ExpandableBase extends FrameLayout {

    public boolean expanded;
    public int collapsedHeight;
    /** Run when the box gains focus. */
    public Runnable onFocusAction;

    public ExpandableBase(Context context, int collapsedHeight) {
        super(context);
        this.collapsedHeight = collapsedHeight;
    }

    public void setExpanded(boolean expanded) {
        if (this.expanded != expanded) {
            this.expanded = expanded;
            requestLayout();
        }
    }

    public void collapse() {
        setExpanded(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!expanded && getMeasuredHeight() > collapsedHeight) {
            setMeasuredDimension(getMeasuredWidth(), collapsedHeight);
        }
    }
}
