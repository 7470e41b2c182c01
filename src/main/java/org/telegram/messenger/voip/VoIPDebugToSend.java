package org.telegram.messenger.voip;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_phone;

/** A call debug log waiting for upload; once the file is uploaded, the log request is sent. */
public class VoIPDebugToSend {
    public final int account;

    public VoIPDebugToSend(int account) {
        this.account = account;
    }

    public static void b(VoIPDebugToSend owner, TL_phone.saveCallDebug req, TLRPC.InputFile file) {
        req.file = file;
        ConnectionsManager.getInstance(owner.account).sendRequest(req, null);
    }
}
