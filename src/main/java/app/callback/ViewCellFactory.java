/*
 * Defines a list view type whose rows are TextItemView. createItem stores an emoji, a name and a
 * label in an x41, and binding passes those three fields to setData. Calling createItem first runs
 * the static initializer, which registers one instance with w41.h before any item is built.
 */
package app.callback;

import android.content.Context;
import android.view.View;

import org.telegram.ui.ActionBar.u6_2;
import org.telegram.ui.Components.ik0;
import org.telegram.ui.Components.l51;
import org.telegram.ui.Components.q51;
import org.telegram.ui.Components.w41;
import org.telegram.ui.Components.x41;

public final class ViewCellFactory extends w41 {

    @Override
    public final boolean f() {
        return false;
    }

    @Override
    public final View d(Context context, ik0 viewCache,
            int type, u6_2 parentFragment) {
        // The type and the cache are not used, so every view is a new TextItemView.
        return new TextItemView(context, parentFragment, false);
    }

    @Override
    public final void b(View view, x41 item, boolean dataChanged,
            l51 state, q51 realItem) {
        ((TextItemView) view).setData(item.k, item.l, item.m);
    }

    static {
        w41.h(new ViewCellFactory());
    }

    /** Creates an item of this view type. */
    public static x41 createItem(int emoji, String name, String label) {
        x41 item = x41.L(ViewCellFactory.class);
        item.k = emoji;
        item.l = name;
        item.m = label;
        return item;
    }
}
