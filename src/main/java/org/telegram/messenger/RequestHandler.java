package org.telegram.messenger;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** Result of a settings request made by a MessagesController; kind 3 only logs a failure. */
public final class RequestHandler implements RequestDelegate {
    public final MessagesController controller;
    public final int kind;

    public RequestHandler(MessagesController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run(TLObject response, TLRPC.TL_error error) {
        if (error != null) {
            FileLog.log("request failed: " + error.text);
        }
    }
}
