package org.telegram.ui.Wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.OnDialogButtonClickListener;
import org.telegram.ui.Components.AdapterListView;
import org.telegram.ui.Components.BulletinFactory;

/**
 * The list of wallets (peers) the user sends to; each row can be removed after a confirmation, and
 * "Add wallet" adds an address typed by the user.
 */
public class WalletListActivity extends BaseFragment {
    /** The rows: the wallet model's kept list (WalletModel.wallets). */
    public ArrayList<Track> tracks = new ArrayList<>();
    public AdapterListView listView;

    public WalletListActivity(Bundle args) {
        super(args);
    }

    @Override
    public View createView(Context context) {
        actionBar.setTitle("Wallets");
        listView = new AdapterListView(context);
        listView.binder = list -> {
            for (Track track : tracks) {
                WalletRowView row = new WalletRowView(list.getContext(), getResourceProvider());
                row.titleView.setText(track.name);
                row.subtitleView.setText(track.name.equals(track.address) ? "" : track.address);
                row.setOnClickListener(v -> new WalletTask(7, this, track).run());
                list.addView(row);
            }
            TextView add = new TextView(list.getContext());
            add.setText("Add wallet");
            add.setPadding(16, 16, 16, 16);
            add.setOnClickListener(v -> showAddDialog());
            list.addView(add);
        };
        listView.adapter.update(false);
        fragmentView = listView;
        return listView;
    }

    /**
     * Asks for an address; a known one (the model's lookup, WalletCallbackAdapter kind 0) is applied as a
     * new row and the list redrawn later (WalletTask kind 6), another shows ADDRESS_INVALID.
     */
    public void showAddDialog() {
        EditText field = new EditText(getParentActivity());
        field.setHint("UQ…");
        AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
        builder.setTitle("Add wallet");
        builder.setView(field);
        builder.setPositiveButton("Add", new OnDialogButtonClickListener() {
            @Override
            public void onClick(AlertDialog dialog, int which) {
                String address = field.getText().toString().trim();
                WalletModel.getInstance(currentAccount).lookupAddress(address, (found, unused) -> {
                    if (found == null) {
                        BulletinFactory.of(WalletListActivity.this).showError("ADDRESS_INVALID", false);
                        return;
                    }
                    WalletEntry entry = () -> tracks.add(new Track(0, address, address));
                    AndroidUtilities.runOnUIThread(new WalletTask(6, WalletListActivity.this, entry));
                });
            }
        });
        showDialog(builder.create());
    }

    public void remove(Track track) {
        tracks.remove(track);
        if (listView != null) {
            listView.adapter.update(true);
        }
    }
}
