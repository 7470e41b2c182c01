package org.telegram.ui.Wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.AdapterListView;

/** The list of wallets (peers) the user sends to; each row can be removed after a confirmation. */
public class WalletListActivity extends BaseFragment {
    public final ArrayList<Track> tracks = new ArrayList<>();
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
                TextView row = new TextView(list.getContext());
                row.setText(track.name);
                row.setPadding(16, 16, 16, 16);
                row.setOnClickListener(v -> new WalletTask(7, this, track).run());
                list.addView(row);
            }
        };
        listView.adapter.update(false);
        fragmentView = listView;
        return listView;
    }

    public void remove(Track track) {
        tracks.remove(track);
        if (listView != null) {
            listView.adapter.update(true);
        }
    }
}
