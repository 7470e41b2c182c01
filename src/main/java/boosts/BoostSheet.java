package boosts;

import org.telegram.tgnet.TLRPC;

/** The boosts sheet of a channel or group. */
public class BoostSheet {
    public final TLRPC.InputPeer peer;

    public BoostSheet(TLRPC.InputPeer peer) {
        this.peer = peer;
    }
}
