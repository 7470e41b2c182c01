package org.telegram.ui;

import org.telegram.tgnet.TLRPC;

/** Receives the SRP proof computed from the two-step password the user typed. */
public interface PasswordCheckListener {
    void onPasswordCheck(TLRPC.TL_inputCheckPasswordSRP srp);
}
