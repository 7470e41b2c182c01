package org.telegram.ui.web;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.AdapterListView;
import org.telegram.ui.Wallet.WalletTask;

/**
 * The browser settings list: the sites with their own settings (exceptions), as the server keeps them;
 * tapping one removes it (WalletTask kind 20).
 */
public class WebSettingsActivity extends BaseFragment {
    public AdapterListView listView;
    public final ArrayList<String> exceptions = new ArrayList<>();

    public WebSettingsActivity(Bundle args) {
        super(args);
    }

    @Override
    public View createView(Context context) {
        actionBar.setTitle("Site settings");
        listView = new AdapterListView(context);
        listView.binder = list -> {
            TextView header = new TextView(list.getContext());
            header.setText(exceptions.isEmpty() ? "No sites with their own settings" : "Sites with their own settings (tap to remove):");
            header.setPadding(32, 32, 32, 16);
            list.addView(header);
            for (String url : exceptions) {
                TextView row = new TextView(list.getContext());
                row.setText(url);
                row.setPadding(32, 24, 32, 24);
                row.setOnClickListener(v -> remove(url));
                list.addView(row);
            }
        };
        listView.adapter.update(false);
        getConnectionsManager().sendRequest(new TL_account.getWebBrowserSettings(), (response, error) -> {
            if (response instanceof TL_account.webBrowserSettings) {
                exceptions.clear();
                exceptions.addAll(((TL_account.webBrowserSettings) response).exceptions);
                listView.adapter.update(true);
            }
        });
        fragmentView = listView;
        return listView;
    }

    /** Drops the site's exception here and on the server. */
    public void remove(String url) {
        exceptions.remove(url);
        new WalletTask(20, this, url).run();
    }
}
