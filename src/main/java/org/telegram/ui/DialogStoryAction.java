package org.telegram.ui;

import android.os.Bundle;

/**
 * An item of a peer's story menu: 0 open the channel, 1 hide its stories, 2 show them again,
 * 3 remove them from the list, 4 post a story to the channel, 5 open the chat, 6 open the profile.
 */
public final class DialogStoryAction implements Runnable {

    public final StoriesHeaderView header;
    public final long dialogId;
    public final int kind;

    public DialogStoryAction(StoriesHeaderView header, long dialogId, int kind) {
        this.header = header;
        this.dialogId = dialogId;
        this.kind = kind;
    }

    @Override
    public void run() {
        DialogsFragment fragment = header.fragment;
        StoriesController stories = StoriesController.getInstance(fragment.currentAccount);
        switch (kind) {
            case 0:
            case 5:
                fragment.presentFragment(ChatActivity.forDialogId(dialogId));
                break;
            case 1:
            case 3:
                stories.setHidden(dialogId, true);
                break;
            case 2:
                stories.setHidden(dialogId, false);
                break;
            case 4:
                if (fragment.storyCreator != null) {
                    fragment.storyCreator.start();
                }
                break;
            case 6: {
                Bundle args = new Bundle();
                args.putLong("user_id", dialogId);
                fragment.presentFragment(new ProfileActivity(args, null));
                break;
            }
            default:
                break;
        }
    }
}
