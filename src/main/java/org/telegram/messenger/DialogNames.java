package org.telegram.messenger;

/** Display names of dialogs of the selected account. */
public class DialogNames {

    /**
     * The user's name or the chat's title; with shortName a user's first name alone. A topic id
     * does not change the name.
     */
    public static String getName(long dialogId, long topicId, boolean shortName) {
        if (shortName && dialogId > 0) {
            org.telegram.tgnet.TLRPC.User user = MessagesController.getInstance(UserConfig.selectedAccount).getUser(dialogId);
            if (user != null && user.first_name != null && !user.first_name.isEmpty()) {
                return user.first_name;
            }
        }
        return PeerNames.getName(UserConfig.selectedAccount, dialogId);
    }
}
