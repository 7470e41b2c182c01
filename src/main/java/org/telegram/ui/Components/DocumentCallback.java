package org.telegram.ui.Components;

import org.telegram.tgnet.TLRPC;

/** Receives a document once it is available. */
public interface DocumentCallback {
    void onDocument(TLRPC.Document document);
}
