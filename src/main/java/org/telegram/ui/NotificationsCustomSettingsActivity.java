package org.telegram.ui;

import org.telegram.messenger.MessagesController;
import org.telegram.ui.ActionBar.BaseFragment;

/** Notification exceptions screen; here the per-peer story notification switch it keeps. */
public class NotificationsCustomSettingsActivity extends BaseFragment {

    /** Whether story notifications of the peer are on (the default). */
    public static boolean isNotificationsEnabled(int account, long dialogId) {
        return MessagesController.getInstance(account).f7.getBoolean("stories_notify_" + dialogId, true);
    }

    public static void setNotificationsEnabled(int account, long dialogId, boolean enabled) {
        MessagesController.getInstance(account).f7.edit().putBoolean("stories_notify_" + dialogId, enabled).apply();
    }
}
