package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/** Chat kind checks. */
public class ChatObject {
    /** Whether the chat is a channel or supergroup. */
    public static boolean T(TLRPC.Chat chat) {
        return chat instanceof TLRPC.TL_channel || chat != null && (chat.broadcast || chat.megagroup);
    }
}
