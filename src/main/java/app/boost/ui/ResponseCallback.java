/*
 * Handles a request's reply by posting a new runnable to the UI thread that carries the error and
 * both d20 references. Mode 0 passes only the error and drops the response object. Any other mode
 * passes the response as well.
 */
package app.boost.ui;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.d20;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.iw0;
import org.telegram.ui.qv0;

public final class ResponseCallback implements RequestDelegate {
    public final int mode;

    public final d20 owner;

    public final d20 target;

    public ResponseCallback(d20 owner, d20 target, int i) {
        this.mode = i;
        this.owner = owner;
        this.target = target;
    }

    @Override // org.telegram.tgnet.RequestDelegate
    public final void run(TLObject tLObject, TLRPC.TL_error tL_error) {
        switch (this.mode) {
            case 0:
                AndroidUtilities.runOnUIThread(new iw0(tL_error, this.owner, this.target, 18));
                break;
            default:
                AndroidUtilities.runOnUIThread(new qv0(tL_error, this.owner, tLObject, this.target, 14));
                break;
        }
    }
}
