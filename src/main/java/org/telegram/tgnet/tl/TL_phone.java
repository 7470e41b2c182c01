package org.telegram.tgnet.tl;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** Holder of the call and live-stream protocol types. */
public class TL_phone {

    /** Sends a call's debug log (the uploaded file). */
    public static class saveCallDebug extends TLObject {
        public long call_id;
        public TLRPC.InputFile file;
    }

    /** Asks for the stream address and key of a peer's live stream; revoke makes a new key. */
    public static class getGroupCallStreamRtmpUrl extends TLObject {
        public TLRPC.InputPeer peer;
        public boolean revoke;
    }

    public static class groupCallStreamRtmpUrl extends TLObject {
        public String url;
        public String key;
    }
}
