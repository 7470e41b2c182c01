package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/** Display names of peers by dialog id. */
public class PeerNames {

    /** The user's name or the chat's title, or "" when the account does not know the peer. */
    public static String getName(int account, long peerId) {
        MessagesController controller = MessagesController.getInstance(account);
        if (peerId > 0) {
            return UserObject.getUserName(controller.getUser(peerId));
        }
        TLRPC.Chat chat = controller.getChat(-peerId);
        return chat != null && chat.title != null ? chat.title : "";
    }
}
