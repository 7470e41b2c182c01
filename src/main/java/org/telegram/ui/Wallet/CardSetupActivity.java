package org.telegram.ui.Wallet;

import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.BaseFragment;

/** Sets up the wallet card shown on the profile; confirming keeps the card and closes the screen. */
public class CardSetupActivity extends BaseFragment {

    public TL_wallet.card card;
    public boolean confirmed;

    public static void onConfirmClick(CardSetupActivity fragment) {
        fragment.confirmed = fragment.card != null;
        fragment.finishFragment();
    }
}
