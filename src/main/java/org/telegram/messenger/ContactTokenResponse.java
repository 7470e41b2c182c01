package org.telegram.messenger;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

import pg.ContactTokenCallback;

/** Reply to contacts.exportContactToken: keeps the token on the account and hands it on. */
public final class ContactTokenResponse implements RequestDelegate {
    public final MessagesController state;
    public final ContactTokenCallback callback;
    public final long requestTime;
    public final int kind;

    public ContactTokenResponse(MessagesController state, ContactTokenCallback callback, long requestTime, int kind) {
        this.state = state;
        this.callback = callback;
        this.requestTime = requestTime;
        this.kind = kind;
    }

    @Override
    public void run(TLObject response, TLRPC.TL_error error) {
        state.contactTokenLoading = false;
        if (response instanceof TLRPC.TL_exportedContactToken) {
            TLRPC.TL_exportedContactToken token = (TLRPC.TL_exportedContactToken) response;
            state.contactToken = token;
            callback.run(token);
        }
    }
}
