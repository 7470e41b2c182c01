/*
 * Deferred UI action on a WalletDialogHost. Kind 0 builds an alert dialog against the host's
 * activity and resource provider, sets a localized title, and passes the builder with another
 * string resource to LayoutFactory for display. Any other kind asks the host to reload its
 * content.
 */
package org.telegram.ui.Wallet;

import org.telegram.messenger.LayoutFactory;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.AlertDialog;

public final class WalletDialogTask implements Runnable {
    public final int kind;
    public final WalletDialogHost owner;

    @Override
    public final void run() {
        switch (kind) {
        case 0: {
            AlertDialog.Builder builder = new AlertDialog.Builder(0, owner.getParentActivity(), owner.getResourceProvider());
            String title = LocaleController.getString(2131743124, null);
            builder.dialog.title = title;
            LayoutFactory.addButtonAndShow(null, 2131747831, builder, null);
            break;
        }
        default:
            owner.reloadContent();
            break;
        }
    }

    public WalletDialogTask(WalletDialogHost dialogHost, int index) {
        this.kind = index;
        this.owner = dialogHost;
    }
}
