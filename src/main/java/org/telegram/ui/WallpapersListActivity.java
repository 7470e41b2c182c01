package org.telegram.ui;

import android.os.Bundle;

import org.telegram.messenger.MessagesStorage;
import org.telegram.ui.ActionBar.BaseFragment;

/** The wallpaper list; its search finds images by query. */
public class WallpapersListActivity extends BaseFragment {

    public WallpapersListActivity(Bundle args) {
        super(args);
    }

    public static int currentAccountOf(WallpapersListActivity activity) {
        return activity.currentAccount;
    }

    public static int accountOf(WallpapersListActivity activity) {
        return activity.currentAccount;
    }

    public MessagesStorage getMessagesStorage() {
        return MessagesStorage.getInstance(currentAccount);
    }
}
