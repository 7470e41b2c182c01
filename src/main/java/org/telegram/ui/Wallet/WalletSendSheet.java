package org.telegram.ui.Wallet;

import android.content.Context;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.u6_2;

/** The sheet that sends to a user's wallet: the user, the address found for them, and the one being entered. */
public class WalletSendSheet extends BottomSheet {

    public TLRPC.User user;
    public String address;
    public String pendingAddress;

    public WalletSendSheet(Context context, TLRPC.User user, String address, u6_2 resourcesProvider) {
        super(context, false, resourcesProvider);
        this.user = user;
        this.address = address;
    }
}
