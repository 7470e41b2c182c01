package org.telegram.ui.Components;

import android.app.Activity;
import android.app.Dialog;

import org.telegram.ui.ActionBar.u6_2;

/** The site info sheet for a host (its screen is not part of this program). */
public class fp0 extends Dialog {
    public final String title;
    public final String host;

    public fp0(Activity activity, Object fragment, String title, boolean a, String host, boolean b, u6_2 resourcesProvider) {
        super(activity);
        this.title = title;
        this.host = host;
    }
}
