package org.telegram.messenger;

/** Chat kind checks by dialog id. */
public class r3_2 {

    /** Whether the dialog is a broadcast channel (not a group) known to the account. */
    public static boolean U(int account, long dialogId) {
        return ChatUtils.isChannelAndNotMegaGroup(MessagesController.getInstance(account).getChat(-dialogId));
    }
}
