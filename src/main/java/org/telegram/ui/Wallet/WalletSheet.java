package org.telegram.ui.Wallet;

import android.content.Context;

import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.u6_2;

/** A wallet bottom sheet; its notices show over containerView. */
public class WalletSheet extends BottomSheet {

    public WalletSheet(Context context, u6_2 resourcesProvider) {
        super(context, false, resourcesProvider);
    }
}
