package org.telegram.ui.ActionBar;

import android.content.Context;

/** Where a sheet is shown: its context and the colours it uses (null = current theme). */
public class SheetContext {

    public final Context context;
    public final u6_2 resourcesProvider;

    public SheetContext(Context context, u6_2 resourcesProvider) {
        this.context = context;
        this.resourcesProvider = resourcesProvider;
    }

    public Context getContext() {
        return context;
    }
}
