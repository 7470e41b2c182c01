/*
 * Adapts three callback interfaces to a WalletOpenAppsScreen. Cell clicks and long clicks are
 * forwarded to the screen's handlers with only the cell and the view. A button in an action-bar
 * dialog opens the system's application details settings page for this app.
 */
package org.telegram.ui.Wallet;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.Serializable;

import org.telegram.messenger.AppContextHolder;
import org.telegram.messenger.CellClickListener;
import org.telegram.messenger.Callback5;
import org.telegram.messenger.FileLog;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.OnDialogButtonClickListener;
import org.telegram.ui.Components.ListCell;

public final class AppSettingsOpener implements OnDialogButtonClickListener, CellClickListener, Callback5 {
    public final WalletOpenAppsScreen owner;

    public AppSettingsOpener(WalletOpenAppsScreen owner) {
        this.owner = owner;
    }

    @Override // org.telegram.messenger.CellClickListener
    public Boolean onCellClick(ListCell listCell, View view, Integer num, Float f, Float f2) {
        // The Boolean that the screen's handler returns is passed back unchanged to the list.
        return this.owner.handleCellClick(listCell, view);
    }

    @Override // org.telegram.ui.ActionBar.ActionBarListener
    public void onClick(AlertDialog actionBarDialog, int i) {
        WalletOpenAppsScreen walletOpenAppsScreen = this.owner;
        // Any failure is logged instead of escaping the dialog callback, such as no activity
        // handling the intent or a screen with no parent activity.
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The package: URI names this app's own package, so the settings page shown is the one
            // for this exact app.
            intent.setData(Uri.parse("package:" + AppContextHolder.context.getPackageName()));
            walletOpenAppsScreen.getParentActivity().startActivity(intent);
        } catch (Exception e) {
            FileLog.logException(e);
        }
    }

    @Override // org.telegram.messenger.CellLongClickListener
    public void onGiftSelected(Object obj, Object obj2, Number number, Serializable serializable, Serializable serializable2) {
        // The long-click interface delivers loosely typed arguments, so they are cast to the same
        // types the click variant receives.
        ListCell listCell = (ListCell) obj;
        View view = (View) obj2;
        Integer num = (Integer) number;
        Float f = (Float) serializable;
        Float f2 = (Float) serializable2;
        this.owner.handleCellLongClick(listCell, view);
    }
}
