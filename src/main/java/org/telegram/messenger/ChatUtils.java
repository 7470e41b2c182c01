package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/** Kinds of chats. */
public class ChatUtils {

    /** True for channels and supergroups (both are channel objects), false for basic groups. */
    public static String getChatTitle(TLRPC.Chat chat) {
        return chat == null ? null : chat.title;
    }

    public static boolean isChannel(TLRPC.Chat chat) {
        return chat instanceof TLRPC.TL_channel;
    }

    /** True for a broadcast channel, not a supergroup. */
    public static boolean isChannelAndNotMegaGroup(TLRPC.Chat chat) {
        return isChannel(chat) && !chat.megagroup;
    }
}
