package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/** A suggested post being edited: c() gives it. */
public class mj {
    public final TLRPC.SuggestedPost post;

    public mj(TLRPC.SuggestedPost post) {
        this.post = post;
    }

    public TLRPC.SuggestedPost c() {
        return post;
    }
}
