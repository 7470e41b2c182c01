package org.telegram.messenger;

/** Checks on dialog ids. */
public class DialogUtils {

    /** Id of the service-notifications chat. */
    public static final long SERVICE_NOTIFICATIONS = 777000;

    /** True for ids that are not an ordinary chat: none (0) and the service-notifications chat. */
    public static boolean isSpecialDialog(long dialogId) {
        return dialogId == 0 || dialogId == SERVICE_NOTIFICATIONS;
    }
}
