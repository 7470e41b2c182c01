package org.telegram.tgnet;

/** Receives the reply to one request on the UI thread: a response or an error, the other null. */
public interface RequestDelegate {
    void run(TLObject response, TLRPC.TL_error error);
}
