/*
 * Binds wallet NFT list items to NftItemCell views and registers itself with ListItemFactory when
 * the class loads. A list item carries the NFT in object and an optional NftItemStack in object2.
 * Binding clears the state a recycled cell kept from its last item, moves the cell from its old
 * stack to the new one, and shows the NFT through the cell's gift display.
 */
package org.telegram.ui.Wallet;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.u6_2;
import org.telegram.ui.Components.l51;
import org.telegram.ui.Components.q51;
import org.telegram.ui.Components.x41;
import org.telegram.ui.Components.w41;
import org.telegram.ui.Components.ik0;

public final class NftItemCellFactory extends w41 {

    public static final int VIEW_TYPE;

    static {
        VIEW_TYPE = 0;
        w41.h(new NftItemCellFactory());
    }

    @Override
    public boolean itemsEqual(x41 oldItem, x41 newItem) {
        // Items count as the same when their addresses match; TextUtils.equals also treats two
        // null addresses as equal.
        return TextUtils.equals(nftItem(oldItem).address, nftItem(newItem).address);
    }

    @Override
    public View d(Context parent, ik0 collectionView, int viewType, u6_2 resourcesProvider) {
        final NftItemCell cell = new NftItemCell(viewType, parent, resourcesProvider);
        cell.deleteProgress = 1f;
        cell.setStateListAnimator(null);
        cell.setWillNotDraw(false);
        return cell;
    }

    @Override
    public void b(View view, x41 item, boolean animated, l51 adapter, q51 listView) {
        final NftItemCell cell = (NftItemCell) view;
        final NftItemStack prev = cell.stack;
        // A recycled cell is still listed in its previous stack, so it is taken out before it is
        // rebound.
        if (prev != null) prev.cells.remove(cell);
        ValueAnimator deleteAnimation = cell.deleteAnimation;
        // Any delete animation still running from the previous item is cancelled, and the progress
        // and check alpha it was changing are reset to fully shown.
        if (deleteAnimation != null) deleteAnimation.cancel();
        cell.deleteProgress = 1f;
        cell.checkView.setAlpha(1f);

        final var info = nftItem(item);
        cell.item = info;
        cell.stack = (NftItemStack) item.payload;

        // The NFT's gift is wrapped in a new SavedStarGift because setGift takes that type.
        TL_stars.SavedStarGift gift = new TL_stars.SavedStarGift();
        gift.gift = info.gift;
        cell.setSelectedState(false, true, 0f);
        cell.setGift(gift, true, false);
        final var stack = cell.stack;
        // Added only after item, stack and gift are set on the cell, since object2 may be null for
        // an item with no stack.
        if (stack != null)
            stack.addCell(cell);
    }

    @Override
    public boolean isClickable() {
        return true;
    }

    private static TL_wallet.nftItem nftItem(x41 item) {
        return (TL_wallet.nftItem) item.G;
    }
}
