/*
 * Handles clicks for CardSetupActivity buttons: type 0 simply finishes the fragment, and every
 * other type runs onConfirmClick on the same fragment.
 */
package org.telegram.ui.Wallet;

import android.view.View;

public final class WalletFragmentClickListener implements View.OnClickListener {
    public final int type;
    public final CardSetupActivity fragment;
    public WalletFragmentClickListener(CardSetupActivity slideAnimator, int type) {
        this.type = type;
        this.fragment = slideAnimator;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                fragment.finishFragment();
                break;
            default:
                CardSetupActivity.onConfirmClick(this.fragment);
                break;
        }
    }
}
