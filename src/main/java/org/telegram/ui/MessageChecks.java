package org.telegram.ui;

import org.telegram.messenger.MessageObject;

/** Checks on messages before they are shown. */
public final class MessageChecks {
    /** A message can be shown when it has its message and that is not an empty one. */
    public static boolean isSupported(MessageObject message) {
        return message != null && message.k != null && !(message.k instanceof org.telegram.tgnet.TLRPC.TL_messageEmpty);
    }
}
