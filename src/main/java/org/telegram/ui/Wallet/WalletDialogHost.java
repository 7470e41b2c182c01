package org.telegram.ui.Wallet;

import org.telegram.ui.ActionBar.BaseFragment;

/** A wallet screen that shows dialogs and can reload what it shows. */
public abstract class WalletDialogHost extends BaseFragment {

    public abstract void reloadContent();
}
