package org.telegram.ui.Wallet;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.u6_2;

/** A cell of the wallet's NFT list: the gift's title and number, with a check mark when selected. */
public class NftItemCell extends FrameLayout {

    public final int viewType;
    public final u6_2 resourcesProvider;
    public final TextView titleView;
    public final TextView checkView;
    public TL_wallet.nftItem item;
    public NftItemStack stack;
    public ValueAnimator deleteAnimation;
    /** 1 while shown; goes to 0 as the cell is removed. */
    public float deleteProgress = 1f;
    public boolean selected;
    public float selectProgress;
    public TL_stars.SavedStarGift gift;

    public NftItemCell(int viewType, Context context, u6_2 resourcesProvider) {
        super(context);
        this.viewType = viewType;
        this.resourcesProvider = resourcesProvider;
        titleView = new TextView(context);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        checkView = new TextView(context);
        checkView.setText("✓");
        addView(checkView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        setPadding(24, 24, 24, 24);
    }

    /** Selects or unselects; progress is how far the check mark is shown (used when not animated). */
    public void setSelectedState(boolean value, boolean animated, float progress) {
        selected = value;
        selectProgress = value ? 1f : progress;
        checkView.setVisibility(selectProgress > 0f ? VISIBLE : INVISIBLE);
    }

    public void setGift(TL_stars.SavedStarGift value, boolean animated, boolean divider) {
        gift = value;
        TL_stars.StarGift g = value.gift;
        titleView.setText(g == null ? (item != null ? item.address : "") : g.slug != null ? g.slug : g.title);
    }
}
