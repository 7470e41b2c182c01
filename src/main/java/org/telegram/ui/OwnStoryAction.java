package org.telegram.ui;

import android.os.Bundle;

import org.telegram.messenger.UserConfig;

/** An item of the user's own story menu: 0 add a story, 1 open the story archive, 2 open the saved stories. */
public final class OwnStoryAction implements Runnable {

    public final StoriesHeaderView header;
    public final int kind;

    public OwnStoryAction(StoriesHeaderView header, int kind) {
        this.header = header;
        this.kind = kind;
    }

    @Override
    public void run() {
        DialogsFragment fragment = header.fragment;
        if (kind == 0) {
            if (fragment.storyCreator != null) {
                fragment.storyCreator.start();
            }
            return;
        }
        Bundle args = new Bundle();
        args.putLong("user_id", UserConfig.getInstance(fragment.currentAccount).getClientUserId());
        args.putInt("type", kind == 1 ? 1 : 0);
        fragment.presentFragment(new ProfileActivity(args, null));
    }
}
