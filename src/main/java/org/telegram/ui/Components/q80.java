package org.telegram.ui.Components;

import android.content.Context;
import android.widget.TextView;

import org.telegram.ui.ActionBar.u6_2;

/** A text view coloured through a resources provider (null: the current theme). */
public class q80 extends TextView {
    public final u6_2 resourcesProvider;

    public q80(Context context, u6_2 resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
    }
}
