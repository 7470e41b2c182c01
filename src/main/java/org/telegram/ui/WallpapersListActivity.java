/*
 * Builds the wallpaper search screen: a search field above a results list, all inside a scroll
 * view. Each text change cancels the pending search task and, for a non-blank query, schedules a
 * new one, so only the last change before a 400 ms pause starts a search. The search adapter is
 * created with this screen and calls showResults whenever its results change. showResults rebuilds
 * the list from the adapter's results and its searching flag.
 */
package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesStorage;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Wallet.WalletTask;

/**
 * The wallpaper list; its search finds images by query: typing schedules the search (WalletTask
 * kind 11) 400 ms after the last change, and the found images are listed under the field.
 */
public class WallpapersListActivity extends BaseFragment {

    /**
     * Built together with the screen, so it exists before createView and can call showResults
     * before the results list exists.
     */
    public final WallpaperSearchAdapter searchAdapter = new WallpaperSearchAdapter(this);
    public LinearLayout resultsView;

    public WallpapersListActivity(Bundle args) {
        super(args);
    }

    /**
     * Both static accessors return the same field, currentAccount.
     */
    public static int currentAccountOf(WallpapersListActivity activity) {
        return activity.currentAccount;
    }

    public static int accountOf(WallpapersListActivity activity) {
        return activity.currentAccount;
    }

    public MessagesStorage getMessagesStorage() {
        return MessagesStorage.getInstance(currentAccount);
    }

    @Override
    public View createView(Context context) {
        actionBar.setTitle("Wallpapers");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText search = new EditText(context);
        search.setHint("Search");
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                WallpaperSearchAdapter adapter = searchAdapter;
                // Cancelling the earlier task debounces typing: keys at 0, 100 and 200 ms leave
                // one search, run at 600 ms for the final text.
                if (adapter.searchRunnable != null) {
                    AndroidUtilities.cancelRunOnUIThread(adapter.searchRunnable);
                    adapter.searchRunnable = null;
                }
                String query = s.toString().trim();
                // A blank or whitespace-only query schedules nothing, but it leaves the earlier
                // results listed.
                if (!query.isEmpty()) {
                    adapter.searchRunnable = new WalletTask(11, adapter, query);
                    AndroidUtilities.runOnUIThread(adapter.searchRunnable, 400);
                }
            }
        });
        layout.addView(search);
        resultsView = new LinearLayout(context);
        resultsView.setOrientation(LinearLayout.VERTICAL);
        layout.addView(resultsView);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(layout);
        fragmentView = scroll;
        return scroll;
    }

    /** Lists the found images (their titles) and a line while the search runs. */
    public void showResults() {
        // The adapter may answer before createView has built the list.
        if (resultsView == null) {
            return;
        }
        resultsView.removeAllViews();
        for (Object o : searchAdapter.results) {
            TextView row = new TextView(resultsView.getContext());
            // The cast requires results to hold only BotInlineResult items, which holds because
            // the adapter fills them from bot results.
            row.setText(((TLRPC.BotInlineResult) o).title);
            row.setPadding(16, 16, 16, 16);
            resultsView.addView(row);
        }
        if (searchAdapter.searching) {
            TextView row = new TextView(resultsView.getContext());
            row.setText("…");
            resultsView.addView(row);
        }
    }
}
