package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/** Peer helpers under their short names. */
public class i5_2 {

    /** A count with thousands grouped by spaces, e.g. 12 500. */
    public static String t(long value) {
        return String.format(java.util.Locale.US, "%,d", value).replace(',', ' ');
    }

    /** The dialog id of a peer: users positive, chats and channels negative. */
    public static long o(TLRPC.Peer peer) {
        return PeerUtils.getPeerId(peer);
    }
}
