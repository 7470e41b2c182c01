package org.telegram.ui.Components;

import android.content.Context;
import android.widget.LinearLayout;

/** A vertical list whose rows are rebuilt by its adapter on update. */
public class AdapterListView extends LinearLayout {
    /** Builds the list's rows. */
    public interface RowBinder {
        void bind(AdapterListView list);
    }

    public final Adapter adapter = new Adapter();
    public RowBinder binder;
    /** How many times the rows were rebuilt. */
    public int updates;

    public final class Adapter {
        public void update(boolean animated) {
            updates++;
            removeAllViews();
            if (binder != null) {
                binder.bind(AdapterListView.this);
            }
        }
    }

    public AdapterListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}
