package org.telegram.messenger.video;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ProfileActivity;

/** Pending finish of a story save/archive on a profile, run before the next selection action. */
public class n_2 implements Runnable {
    public final ProfileActivity profile;
    public final long dialogId;
    public final ArrayList<TL_stories.StoryItem> stories;
    public final boolean pinned;

    public n_2(ProfileActivity profile, long dialogId, ArrayList<TL_stories.StoryItem> stories, boolean pinned) {
        this.profile = profile;
        this.dialogId = dialogId;
        this.stories = stories;
        this.pinned = pinned;
    }

    @Override
    public void run() {
    }
}
