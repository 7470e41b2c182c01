/*
 * Sets margins and padding from the window insets, so the bottom button, the bottom panel, the
 * title and the scrolling content stay clear of the status bar and the navigation bar. Each inset
 * pass recomputes every value from the same fixed dp base plus the current inset, so repeated
 * passes never add up.
 */
package app.settings;

import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LayoutFactory;

public final class InsetsPaddingListener implements View.OnApplyWindowInsetsListener {
    public final TextView bottomButton;
    public final LinearLayout bottomPanel;
    public final TextView topTitle;
    public final LinearLayout contentLayout;

    public InsetsPaddingListener(TextView bottomButton, LinearLayout bottomPanel, TextView topTitle, LinearLayout contentLayout) {
        this.bottomButton = bottomButton;
        this.bottomPanel = bottomPanel;
        this.topTitle = topTitle;
        this.contentLayout = contentLayout;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        // Each inset is clamped at zero, so a negative value can never shrink the base margins.
        int navBarHeight = Math.max(insets.getSystemWindowInsetBottom(), 0);
        int statusBarHeight = Math.max(insets.getSystemWindowInsetTop(), 0);

        // The layout params are cast to FrameLayout.LayoutParams, so all three views must sit
        // directly in a FrameLayout, or the cast throws ClassCastException.
        FrameLayout.LayoutParams bBtnLp = (FrameLayout.LayoutParams) bottomButton.getLayoutParams();
        bBtnLp.bottomMargin = AndroidUtilities.dp(36.0F) + navBarHeight;
        bottomButton.setLayoutParams(bBtnLp);
        FrameLayout.LayoutParams bPanelLp = (FrameLayout.LayoutParams) bottomPanel.getLayoutParams();
        // The panel's base margin of 110 dp is larger than the button's 36 dp, so the panel stays
        // stacked above the button. For example, with a 48 px navigation bar the button gets
        // dp(36)+48 and the panel gets dp(110)+48.
        bPanelLp.bottomMargin = AndroidUtilities.dp(110.0F) + navBarHeight;
        bottomPanel.setLayoutParams(bPanelLp);

        FrameLayout.LayoutParams tTitleLp = (FrameLayout.LayoutParams) topTitle.getLayoutParams();
        tTitleLp.topMargin = LayoutFactory.b(8.0f, statusBarHeight, AndroidUtilities.dp(36.0F));
        topTitle.setLayoutParams(tTitleLp);
        // The content is padded by 60 dp below the status bar and 120 dp above the navigation bar,
        // so it is not hidden behind the title or the bottom views.
        contentLayout.setPadding(AndroidUtilities.dp(24), statusBarHeight + AndroidUtilities.dp(60), AndroidUtilities.dp(24), navBarHeight + AndroidUtilities.dp(120));

        // The insets are returned as they came in, without being consumed.
        return insets;
    }
}
