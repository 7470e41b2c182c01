/*
 * Builds a one-switch settings page that flips the app between the light and dark theme and
 * repaints its own background and label colours in place when the switch changes.
 */
package org.telegram.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

/** Chat appearance settings; type 0 is the main page: here the choice between the light and the dark theme. */
public class ThemeActivity extends BaseFragment {

    public final int type;

    public ThemeActivity(int type) {
        this.type = type;
    }

    @Override
    public View createView(Context context) {
        actionBar.setTitle("Theme");
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The colours are read from Theme once here as plain ints, so they do not follow a later
        // theme change by themselves.
        root.setBackgroundColor(Theme.x0(null, Theme.a7, false));
        Switch dark = new Switch(context);
        dark.setText("Dark");
        dark.setTextColor(Theme.x0(null, Theme.G6, false));
        dark.setChecked(Theme.isDark());
        // Converts 16 dp to pixels for the padding, e.g. a density of 2.0 gives 32 px on each
        // side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        dark.setPadding(pad, pad, pad, pad);
        // After Theme.setDark the listener reads both colours again and sets them, so the open
        // page matches the new theme without being rebuilt.
        dark.setOnCheckedChangeListener((button, checked) -> {
            Theme.setDark(checked);
            root.setBackgroundColor(Theme.x0(null, Theme.a7, false));
            dark.setTextColor(Theme.x0(null, Theme.G6, false));
        });
        root.addView(dark);
        fragmentView = root;
        return root;
    }
}
