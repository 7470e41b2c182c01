/*
 * Fixed-height list row with a round avatar on the left and a title above a subtitle, colored from
 * the given resources provider. addColorKeys reports the same two color keys that updateColors
 * reads, so both must change together when a color is added or replaced.
 */
package org.telegram.ui.Wallet;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.ui.Components.LayoutHelper;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ViewUtils;
import org.telegram.ui.ActionBar.p6_2;
import org.telegram.ui.ActionBar.u6_2;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BackupImageView;

public final class WalletRowView extends FrameLayout implements p6_2 {

    public final BackupImageView avatarView;
    public final u6_2 resourcesProvider;
    public final TextView titleView;
    public final TextView subtitleView;

    public WalletRowView(Context context, u6_2 resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;

        avatarView = new BackupImageView(context);
        avatarView.setRoundRadius(AndroidUtilities.dp(10.0F));
        // The avatar is 28dp wide and starts 18dp from the left. The text column below starts at
        // 62dp, which leaves room for it.
        addView(avatarView, LayoutHelper.createFrame(28, 28.0F, Gravity.CENTER_VERTICAL | Gravity.LEFT, 18.0F, 0.0F, 0.0F, 0.0F));

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        addView(layout, LayoutHelper.createFrame(-1, -2.0F, Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL, 62.0F, 0.0F, 20.0F, 0.0F));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        // Adds the title to the layout and creates the subtitle view.
        subtitleView = ViewUtils.addViewAndCreateTextView(layout, titleView, LayoutHelper.createLinearMargins(0.0F, 0.0F, 0.0F, 2.0F, -1, -2), context);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // The subtitle is created by the helper call above but added to the layout here, below the
        // title, with no margins.
        layout.addView(subtitleView, LayoutHelper.createLinearMargins(0.0F, 0.0F, 0.0F, 0.0F, -1, -2));
        // Called last because it sets the color of both text views, which must already exist.
        updateColors();
    }

    @Override
    public final void addColorKeys(HashSet keys) {
        keys.add(Theme.key_windowBackgroundWhiteBlackText);
        keys.add(Theme.key_windowBackgroundWhiteGrayText);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is forced to exactly the size the parent offers and height to exactly 58dp,
        // whatever the children ask for. Text taller than the row is therefore clipped rather than
        // growing it.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(58.0F), MeasureSpec.EXACTLY)
        );
    }

    @Override
    public final void updateColors() {
        final u6_2 provider = resourcesProvider;
        titleView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText, provider));
        subtitleView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText, provider));
    }
}
