package org.telegram.ui.Wallet;

import buttons.LoadingButton;

import org.telegram.messenger.Callback;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.u6_2;
import org.telegram.ui.Components.BulletinFactory;

/** Result of a sheet's request: ends the button's loading; closes the sheet on success (null), else shows the error on it. */
public final class WalletRequestCallback implements Callback {
    public final LoadingButton button;
    public final BottomSheet sheet;
    public final u6_2 resourcesProvider;
    public final int kind;

    public WalletRequestCallback(LoadingButton button, BottomSheet sheet, u6_2 resourcesProvider, int kind) {
        this.button = button;
        this.sheet = sheet;
        this.resourcesProvider = resourcesProvider;
        this.kind = kind;
    }

    @Override
    public void run(Object error) {
        button.setLoading(false);
        if (error == null || "".equals(error)) {
            sheet.dismiss();
        } else {
            BulletinFactory.showErrorIn((String) error, sheet.containerView, resourcesProvider);
        }
    }
}
