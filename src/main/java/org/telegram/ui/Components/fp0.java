/*
 * A plain dialog showing a site title in 20 sp text above a "Site: " host line. Both strings are
 * also kept in public fields.
 */
package org.telegram.ui.Components;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.ui.ActionBar.u6_2;

/** The site info sheet for a host: the site's name and host. */
public class fp0 extends Dialog {
    public final String title;
    public final String host;

    public fp0(Activity activity, Object fragment, String title, boolean a, String host, boolean b, u6_2 resourcesProvider) {
        super(activity);
        this.title = title;
        this.host = host;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        // The padding is 48 raw pixels, not dp, so it looks smaller on denser screens.
        content.setPadding(48, 48, 48, 48);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        // setTextSize with one argument takes sp.
        titleView.setTextSize(20);
        content.addView(titleView);
        TextView hostView = new TextView(activity);
        // A null host shows as "Site: null" through string concatenation.
        hostView.setText("Site: " + host);
        content.addView(hostView);
        setContentView(content);
    }
}
