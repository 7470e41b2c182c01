package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/** A message as the chat screens hold it. */
public class MessageObject {

    /** The message. */
    public TLRPC.Message k;
    public int currentAccount;
    /** Layout of the message's rich text, built for its rich_message when shown. */
    public RichMessageLayout richLayout;

    public MessageObject(int account, TLRPC.Message message) {
        this.currentAccount = account;
        this.k = message;
    }

    public int getId() {
        return k != null ? k.id : 0;
    }

    public int e1() {
        return getId();
    }

    /** Dialog id of a message: the peer it was sent in, users positive, chats negative. */
    public static long getDialogId(TLRPC.Message message) {
        return message == null ? 0 : PeerUtils.getPeerId(message.peer_id);
    }

    public static long B0(TLRPC.Message message) {
        return getDialogId(message);
    }

    /** Index of query in text at or after start, ignoring case; -1 when absent. */
    public static int findIndex(int start, String text, String query) {
        if (text == null || query == null || start < 0) {
            return -1;
        }
        for (int i = start; i + query.length() <= text.length(); i++) {
            if (text.regionMatches(true, i, query, 0, query.length())) {
                return i;
            }
        }
        return -1;
    }
}
