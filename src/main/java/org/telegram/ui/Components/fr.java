package org.telegram.ui.Components;

import android.content.Context;

/** A progress dialog shown while a request runs; {@link #dismiss()} closes it. */
public class fr extends LoadingDialog {
    public fr(Context context) {
        super(context);
    }
}
