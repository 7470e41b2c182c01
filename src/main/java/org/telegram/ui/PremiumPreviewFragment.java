/*
 * Builds a simple premium screen: a centred, themed text view that shows the source it was opened
 * with, and is set as the fragment's view.
 */
package org.telegram.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

/** The premium features preview, opened with the feature the user came from. */
public class PremiumPreviewFragment extends BaseFragment {

    public final int type;
    public final String source;

    public PremiumPreviewFragment(int type, String source) {
        this.type = type;
        this.source = source;
    }

    @Override
    public View createView(Context context) {
        actionBar.setTitle("Premium");
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Theme.x0(null, Theme.G6, false));
        text.setBackgroundColor(Theme.x0(null, Theme.a7, false));
        // The source tag is shown as the text, for example "stories__stealth_mode" when the
        // stealth action opens this screen.
        text.setText(source);
        fragmentView = text;
        return text;
    }
}
