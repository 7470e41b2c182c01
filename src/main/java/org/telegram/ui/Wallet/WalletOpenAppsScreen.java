/*
 * Lists the TON Connect sessions held by manager as cells under a Settings entry. Taps and long
 * presses on a cell are passed to opener together with the cell's position. The settings dialog
 * uses that same opener as its button listener. handleCellLongClick removes the cell's session,
 * clears the manager's active request if it belongs to that session, and rebuilds the list.
 */
package org.telegram.ui.Wallet;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.ListCell;

/**
 * The dApps connected to the wallet through TON Connect. A tap shows a session's app, a long
 * press disconnects it; "Settings" offers this app's system settings page (AppSettingsOpener).
 */
public class WalletOpenAppsScreen extends BaseFragment {

    public final TonConnectManager manager;
    /**
     * Receives every cell's clicks and also serves as the settings dialog's positive-button
     * listener.
     */
    public final AppSettingsOpener opener = new AppSettingsOpener(this);
    private LinearLayout rows;

    public WalletOpenAppsScreen(TonConnectManager manager) {
        this.manager = manager;
    }

    @Override
    public View createView(Context context) {
        actionBar.setTitle("Connected apps");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView settings = new TextView(context);
        settings.setText("Settings");
        settings.setPadding(24, 24, 24, 24);
        settings.setOnClickListener(v -> showSettingsDialog());
        layout.addView(settings);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        layout.addView(rows);
        fragmentView = layout;
        // fill reads rows without a null check, so it must run after rows is created.
        fill();
        return layout;
    }

    private void fill() {
        // Every call rebuilds all cells from manager.sessions as they are now.
        rows.removeAllViews();
        for (int i = 0; i < manager.sessions.size(); i++) {
            TL_wallet.tonConnectSession session = manager.sessions.get(i);
            ListCell cell = new ListCell(rows.getContext(), session, session.app_url);
            // The index in manager.sessions when fill ran; it stays valid because a removal
            // through handleCellLongClick calls fill again.
            int position = i;
            cell.setOnClickListener(v -> opener.onCellClick(cell, v, position, 0f, 0f));
            cell.setOnLongClickListener(v -> {
                // A long press goes to opener.onGiftSelected with the same arguments a tap passes
                // to onCellClick.
                opener.onGiftSelected(cell, v, position, 0f, 0f);
                return true;
            });
            rows.addView(cell);
        }
    }

    public void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
        builder.setTitle("Settings");
        builder.setPositiveButton("Open", opener);
        showDialog(builder.create());
    }

    public Boolean handleCellClick(ListCell cell, View view) {
        // Items that are not sessions give false and show nothing.
        if (!(cell.item instanceof TL_wallet.tonConnectSession)) {
            return false;
        }
        BulletinFactory.of(this).showError(((TL_wallet.tonConnectSession) cell.item).app_url, false);
        return true;
    }

    /** Disconnects the session the cell shows. */
    public void handleCellLongClick(ListCell cell, View view) {
        // remove returns false when the session is already gone, e.g. after a second long press,
        // and then nothing changes.
        if (manager.sessions.remove(cell.item)) {
            TonConnectRequest active = manager.activeRequest;
            // Compared by identity, so only a request tied to this exact session object is
            // dropped.
            if (active != null && active.session == cell.item) {
                manager.activeRequest = null;
            }
            fill();
        }
    }
}
