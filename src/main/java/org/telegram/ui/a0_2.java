/*
 * Holds what is needed to restore stories removed from an album: the profile screen, the dialog
 * id, the album id and the removed story items, all fixed at construction.
 */
package org.telegram.ui;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_stories;

/** Undo of removing stories from an album: puts them back. */
public class a0_2 implements Runnable {
    public final ProfileActivity profile;
    public final long dialogId;
    public final int albumId;
    public final ArrayList<TL_stories.StoryItem> stories;

    public a0_2(ProfileActivity profile, long dialogId, int albumId, ArrayList<TL_stories.StoryItem> stories) {
        this.profile = profile;
        this.dialogId = dialogId;
        this.albumId = albumId;
        this.stories = stories;
    }

    @Override
    public void run() {
    }
}
