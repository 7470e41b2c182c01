/*
 * Shows the wallet's NFTs as a scrolling column of rows under a line counting the selected ones.
 * reloadContent sends getNfts, stores an nftItems reply in list and rebuilds the rows. createView
 * hands that same list object to the Owner view, and the long-tap actions get that Owner through
 * their holders. So the actions and the rows work on one shared set of items and selections.
 * Tapping a row opens an NftTransferFragment for its item.
 */
package org.telegram.ui.Wallet;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.ui.emoji.DeferredAction;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ResultCallback;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.Components.w41;
import org.telegram.ui.Components.x41;

/**
 * The NFTs the wallet holds, loaded from the server; tapping one opens its transfer screen, a long
 * tap selects or unselects it (DeferredAction 6 and 7).
 */
public class WalletNftScreen extends WalletDialogHost {

    /**
     * Gives the account for the request and is passed to each transfer fragment.
     */
    public final WalletModel model;
    /**
     * The same object is set as owner.nftList, so actions given owner see the items and selection
     * these rows show.
     */
    public final WalletNftList list = new WalletNftList();
    /**
     * Set as the payload of every row's list item.
     */
    public final NftItemStack stack = new NftItemStack();
    private LinearLayout rows;
    private WalletNftList.Owner owner;
    /**
     * Recreated on each rebuild and null until the first one, which showSelection checks.
     */
    private TextView selectionView;

    public WalletNftScreen(WalletModel model) {
        this.model = model;
    }

    @Override
    public View createView(Context context) {
        actionBar.setTitle("NFT");
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(rows);
        owner = new WalletNftList.Owner(context);
        owner.nftList = list;
        owner.addView(scroll);
        fragmentView = owner;
        return owner;
    }

    /** Each time the screen shows, its NFTs reload (WalletDialogTask kind 1). */
    @Override
    public void onResume() {
        AndroidUtilities.runOnUIThread(new WalletDialogTask(this, 1));
    }

    @Override
    public void reloadContent() {
        ConnectionsManager.getInstance(model.accountId).sendRequestTyped(new TL_wallet.getNfts(), null, new ResultCallback() {
            @Override
            public void onResult(Object result, Object error) {
                // Any other reply, including an error, is ignored and the previous rows stay.
                if (result instanceof TL_wallet.nftItems) {
                    // setItems also drops selections that are no longer among the items.
                    list.setItems(((TL_wallet.nftItems) result).items);
                    showItems();
                }
            }
        });
    }

    private void showItems() {
        // A reply that arrives before createView has built rows only updates list, and no rows are
        // drawn.
        if (rows == null) {
            return;
        }
        // Rows are rebuilt from scratch on each reload, so old rows and their listeners are
        // dropped.
        rows.removeAllViews();
        selectionView = new TextView(rows.getContext());
        selectionView.setPadding(16, 16, 16, 16);
        rows.addView(selectionView);
        showSelection();
        NftItemCellFactory factory = (NftItemCellFactory) w41.get(NftItemCellFactory.class);
        for (TL_wallet.nftItem item : list.items) {
            x41 listItem = new x41(x41.TYPE_CUSTOM);
            listItem.G = item;
            listItem.payload = stack;
            View row = factory.d(rows.getContext(), null, NftItemCellFactory.VIEW_TYPE, getResourceProvider());
            factory.b(row, listItem, false, null, null);
            row.setOnClickListener(v -> presentFragment(new NftTransferFragment(model, item)));
            row.setOnLongClickListener(v -> {
                // Which action is queued depends on whether the item is selected at the moment of
                // the tap: kind 7 with an EntryHolder if it is, otherwise kind 6 with an
                // NftHolder.
                AndroidUtilities.runOnUIThread(list.selected.contains(item)
                        ? new DeferredAction(new EntryHolder(owner, item), 7)
                        : new DeferredAction(new NftHolder(owner, item), 6));
                // Posted after the action, so the count is redrawn once the action has run.
                AndroidUtilities.runOnUIThread(this::showSelection);
                return true;
            });
            rows.addView(row);
        }
    }

    private void showSelection() {
        if (selectionView != null) {
            selectionView.setText("Selected: " + list.selected.size());
        }
    }
}
