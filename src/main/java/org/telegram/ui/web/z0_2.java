package org.telegram.ui.web;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.AdapterListView;
import org.telegram.ui.LoaderCallback;
import org.telegram.ui.Wallet.BrowserHistoryStore;
import org.telegram.ui.Wallet.WalletTask;

/** The browser history sheet: the visited pages, newest first, once the history store has loaded them. */
public class z0_2 extends BaseFragment {
    public final Runnable onClose;
    public final Runnable onOpen;
    public final HistoryListFragment history = new HistoryListFragment();

    public z0_2(Runnable onClose, Runnable onOpen) {
        this.onClose = onClose;
        this.onOpen = onOpen;
    }

    @Override
    public View createView(Context context) {
        actionBar.setTitle("History");
        AdapterListView listView = new AdapterListView(context);
        listView.binder = list -> {
            if (history.loading || history.items.isEmpty()) {
                TextView row = new TextView(list.getContext());
                row.setText(history.loading ? "Loading…" : "No pages yet");
                row.setPadding(32, 32, 32, 32);
                list.addView(row);
            }
            for (Object item : history.items) {
                TextView row = new TextView(list.getContext());
                row.setText(((HistoryEntry) item).url);
                row.setPadding(32, 32, 32, 32);
                list.addView(row);
            }
        };
        history.listView = listView;
        listView.adapter.update(false);
        BrowserHistoryStore.instance.load(result ->
                AndroidUtilities.runOnUIThread(new WalletTask(17, new LoaderCallback(history), result)));
        fragmentView = listView;
        return listView;
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        if (onClose != null) {
            onClose.run();
        }
    }
}
