package org.telegram.ui.web;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.AdapterListView;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.Wallet.WalletTask;
import org.telegram.ui.g4_2;

/**
 * The browser tabs sheet: one tab per open browser screen. The tabs reach the sheet's strip through its
 * web view proxy (WalletTask kind 15); a tapped tab is opened once its progress is done (kind 14).
 */
public class l_2 extends BaseFragment {
    public final Runnable onClose;
    public final Runnable onOpen;
    public final WebViewSheet sheet = new WebViewSheet();

    public l_2(Runnable onClose, Runnable onOpen) {
        this.onClose = onClose;
        this.onOpen = onOpen;
    }

    @Override
    public View createView(Context context) {
        actionBar.setTitle("Tabs");
        AdapterListView listView = new AdapterListView(context);
        listView.binder = list -> {
            for (Object item : sheet.container.items) {
                BrowserTab tab = (BrowserTab) item;
                TextView row = new TextView(list.getContext());
                row.setText(tab.url);
                row.setPadding(32, 32, 32, 32);
                row.setOnClickListener(v -> AndroidUtilities.runOnUIThread(new WalletTask(14, sheet, tab)));
                list.addView(row);
            }
        };
        sheet.container.onChanged = () -> listView.adapter.update(true);
        sheet.onOpen = this::openTab;
        ArrayList<BrowserTab> tabs = new ArrayList<>();
        for (BaseFragment fragment : ((LaunchActivity) getParentActivity()).fragmentsStack) {
            if (fragment instanceof g4_2 && ((g4_2) fragment).v0 != null && ((g4_2) fragment).v0[0].getWebView() != null) {
                tabs.add(new BrowserTab(((g4_2) fragment).v0[0].getWebView().getUrl(), fragment));
            }
        }
        AndroidUtilities.runOnUIThread(new WalletTask(15, new BotWebViewContainer.BotWebViewProxy(sheet), tabs));
        fragmentView = listView;
        return listView;
    }

    /** Closes the sheet and brings the tab's browser to the top. */
    private void openTab(BrowserTab tab) {
        finishFragment();
        LaunchActivity activity = (LaunchActivity) getParentActivity();
        if (activity.fragmentsStack.contains(tab.screen)) {
            while (LaunchActivity.getLastFragment() != tab.screen) {
                activity.removeFragment(LaunchActivity.getLastFragment());
            }
        }
        if (onOpen != null) {
            onOpen.run();
        }
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        if (onClose != null) {
            onClose.run();
        }
    }
}
