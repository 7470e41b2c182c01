package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;

/** A gifts page; w holds its parts (t0: the loading view). */
public class sq0 extends FrameLayout {
    public final app.callbacks2.CollectionsPage.Parts w = new app.callbacks2.CollectionsPage.Parts();

    public sq0(Context context) {
        super(context);
    }
}
