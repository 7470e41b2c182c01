/*
 * Routes a click to one of five WalletActivity actions, chosen by the mode fixed at construction,
 * so one listener class can serve several buttons, each with its own mode.
 */
package org.telegram.ui.Wallet;

import android.view.View;

import org.telegram.ui.TypedListActivity;

public final class WalletClickHandler implements View.OnClickListener {

    public final int mode;
    public final WalletActivity host;

    public WalletClickHandler(WalletActivity slideLayout, int v) {
        this.mode = v;
        this.host = slideLayout;
    }

    @Override
    public final void onClick(View v) {
        // Modes 0 to 3 are matched exactly; any other value, negative ones included, falls through
        // to onExtraButtonClick.
        switch (this.mode) {
            case 0:
                WalletActivity wallet = host;
                // getClass() only dereferences host, so a null host fails here before anything is
                // presented.
                wallet.getClass();
                wallet.presentFragment(new TypedListActivity(6, null));
                break;
            case 1:
                WalletActivity.onActionButtonClick(host);
                break;
            case 2:
                WalletActivity.onAlternateButtonClick(host);
                break;
            case 3:
                host.onOptionsClick();
                break;
            default:
                WalletActivity.onExtraButtonClick(this.host);
        }
    }
}
