package org.telegram.messenger;

/** Chat kind checks by dialog id. */
public class r3_2 {
    /** A supergroup (already a channel-type chat that can be a discussion group). */
    public static boolean T(org.telegram.tgnet.TLRPC.Chat chat) {
        return chat != null && chat.megagroup;
    }


    /** Whether the chat (by its positive id) is a broadcast channel (not a group) known to the account. */
    public static boolean U(int account, long chatId) {
        return ChatUtils.isChannelAndNotMegaGroup(MessagesController.getInstance(account).getChat(chatId));
    }

    /** Whether the chat can be picked as a peer: one the user still sees (not migrated). */
    public static boolean V(org.telegram.tgnet.TLRPC.Chat chat) {
        return chat != null && chat.migrated_to == null;
    }
}
