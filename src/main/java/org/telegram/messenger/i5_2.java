package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/** Peer helpers under their short names. */
public class i5_2 {

    /** The dialog id of a peer: users positive, chats and channels negative. */
    public static long o(TLRPC.Peer peer) {
        return PeerUtils.getPeerId(peer);
    }
}
