package org.telegram.ui.Wallet;

import org.telegram.tgnet.tl.TL_wallet;

/** The other side of a transfer: the user (0 if none), the name shown and the wallet address. */
public class Track {

    public final long userId;
    public final String name;
    public final String address;

    public Track(long userId, String name, String address) {
        this.userId = userId;
        this.name = name;
        this.address = address;
    }

    public static TL_wallet.walletPeer createPeer(long userId, String name, String address) {
        TL_wallet.walletPeer peer = new TL_wallet.walletPeer();
        peer.address = address;
        return peer;
    }
}
