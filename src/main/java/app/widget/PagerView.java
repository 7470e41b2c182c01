/*
 * A FrameLayout pager whose children stack on each other. setCurrentItem shows one child and makes
 * the rest GONE, and each added child shows only if its index matches the current page.
 */
package app.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** Pages laid over each other (its children); only the current page is visible. */
public class PagerView extends FrameLayout {
    private int currentItem;

    public PagerView(Context context) {
        super(context);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        // Out-of-range items are ignored and keep the current page. With no children, every item
        // is out of range.
        if (item < 0 || item >= getChildCount()) {
            return;
        }
        currentItem = item;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == item ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // With currentItem 0, the first child added shows and later ones start hidden.
        child.setVisibility(indexOfChild(child) == currentItem ? View.VISIBLE : View.GONE);
    }
}
