package org.telegram.messenger.voip;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ProfileActivity;

/**
 * A task handed along with a notification or a bulletin. Kind 7 undoes a story save/archive on a
 * profile: marks it undone and puts back the previous pinned values.
 */
public class g_2 implements Runnable {
    public final Object owner;
    public final boolean[] undone;
    public final ArrayList<TL_stories.StoryItem> stories;
    public final boolean[] pinned;
    public final long dialogId;
    public final int kind;

    public g_2(Object owner, boolean[] undone, ArrayList<TL_stories.StoryItem> stories, boolean[] pinned, long dialogId, int kind) {
        this.owner = owner;
        this.undone = undone;
        this.stories = stories;
        this.pinned = pinned;
        this.dialogId = dialogId;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 7) {
            undone[0] = true;
            for (int i = 0; i < stories.size(); i++) {
                stories.get(i).pinned = pinned[i];
            }
            ((ProfileActivity) owner).getMessagesController().P1().q0(dialogId, stories, false);
        }
    }
}
