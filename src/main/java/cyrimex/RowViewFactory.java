/*
 * Supplies MessageRowCell views: d creates each cell with a rounded background in the Theme.d6
 * color, and b binds the item's G as a MessageRow and its H as a KeyboardMarkup.
 */
package cyrimex;

import android.content.Context;
import android.view.View;

import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.u6_2;
import org.telegram.ui.Components.ik0;
import org.telegram.ui.Components.l51;
import org.telegram.ui.Components.q51;
import org.telegram.ui.Components.w41;
import org.telegram.ui.Components.x41;

/** Creates and binds MessageRowCell rows. */
public final class RowViewFactory extends w41 {

    public static final int viewType = 0;

    static {
        // Runs once at class initialization, passing a new instance to w41.h.
        w41.h(new RowViewFactory());
    }

    @Override
    public View d(Context context, ik0 host, int type,
                  u6_2 resources) {
        View v = new MessageRowCell(type, context, resources);
        v.setBackground(new RoundedBackgroundDrawable(
                Theme.getColor(Theme.d6, resources)));
        return v;
    }

    @Override
    public boolean f() {
        return false;
    }

    /**
     * The casts throw ClassCastException if G or H hold other types.
     */
    @Override
    public void b(View view, x41 item, boolean horizontalClamp,
                  l51 cache, q51 payloads) {
        ((MessageRowCell) view).bindRow((MessageRow) item.G, (KeyboardMarkup) item.H);
    }
}
