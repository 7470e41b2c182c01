/*
 * A padded, theme-coloured text view that adds itself to a given container, anchored
 * bottom-centre, and removes itself 3.5 seconds later.
 */
package org.telegram.ui.Components;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.u6_2;

/** A short text shown at the bottom of a container for a few seconds. */
public class TooltipView extends TextView {

    public final FrameLayout container;

    public TooltipView(FrameLayout container, u6_2 resourcesProvider) {
        super(container.getContext());
        this.container = container;
        int pad = AndroidUtilities.dp(12);
        setPadding(pad, pad, pad, pad);
        setTextColor(Theme.getColor(Theme.popupBackgroundKey, resourcesProvider));
        setBackgroundColor(Theme.getColor(Theme.menuItemIconKey, resourcesProvider));
    }

    public void show(CharSequence text) {
        setText(text);
        // -2 is WRAP_CONTENT for both sides, so the tooltip sizes itself to its text and padding.
        container.addView(this, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Posted on this view, so the removal runs on its handler after 3500 ms.
        postDelayed(() -> container.removeView(this), 3500);
    }
}
