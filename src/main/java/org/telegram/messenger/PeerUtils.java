package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/** Dialog ids of peers: users positive, chats and channels negative. */
public class PeerUtils {

    public static long getPeerId(TLRPC.Peer peer) {
        if (peer == null) {
            return 0;
        }
        if (peer.user_id != 0) {
            return peer.user_id;
        }
        if (peer.chat_id != 0) {
            return -peer.chat_id;
        }
        return -peer.channel_id;
    }
}
