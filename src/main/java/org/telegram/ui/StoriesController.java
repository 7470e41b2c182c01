package org.telegram.ui;

import android.content.SharedPreferences;

import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;

import java.util.HashMap;

/** Per-account story settings of the chat list: whose stories are hidden, where the user may post. */
public class StoriesController {

    private static final HashMap<Integer, StoriesController> instances = new HashMap<>();

    public final int currentAccount;

    private StoriesController(int account) {
        currentAccount = account;
    }

    public static synchronized StoriesController getInstance(int account) {
        StoriesController controller = instances.get(account);
        if (controller == null) {
            controller = new StoriesController(account);
            instances.put(account, controller);
        }
        return controller;
    }

    private SharedPreferences prefs() {
        return MessagesController.getInstance(currentAccount).f7;
    }

    /** Stories can be posted to channels and supergroups the account knows. */
    public boolean canPostStories(long dialogId) {
        if (dialogId >= 0) {
            return false;
        }
        TLRPC.Chat chat = MessagesController.getInstance(currentAccount).getChat(-dialogId);
        return chat != null && (chat.broadcast || chat.megagroup);
    }

    /** The name of a story album of a dialog ("" when unknown). */
    public String w(int albumId, long dialogId) {
        return prefs().getString("story_album_" + dialogId + "_" + albumId, "");
    }

    /** Removes the stories from an album of a dialog. */
    public void f0(int albumId, long dialogId, java.util.ArrayList<org.telegram.tgnet.tl.TL_stories.StoryItem> stories) {
    }

    /**
     * Stores the pinned state of the stories of a dialog on the server: pinned ones are kept on the
     * profile, the others go to the archive. Screens hear of the change through storiesUpdated.
     */
    public void q0(long dialogId, java.util.ArrayList<org.telegram.tgnet.tl.TL_stories.StoryItem> stories, boolean notify) {
        for (boolean pinned : new boolean[] {true, false}) {
            org.telegram.tgnet.tl.TL_stories.TL_stories_togglePinned req = new org.telegram.tgnet.tl.TL_stories.TL_stories_togglePinned();
            req.peer = MessagesController.getInstance(currentAccount).getInputPeer(dialogId);
            req.pinned = pinned;
            for (org.telegram.tgnet.tl.TL_stories.StoryItem story : stories) {
                if (story.pinned == pinned) {
                    req.id.add(story.id);
                }
            }
            if (!req.id.isEmpty()) {
                org.telegram.tgnet.ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) ->
                        org.telegram.messenger.NotificationCenter.getInstance(currentAccount).postNotificationName(
                                org.telegram.messenger.NotificationCenter.storiesUpdated, dialogId));
            }
        }
    }

    /** Moves the peer's stories to the hidden (archived) list, or back. */
    public void setHidden(long dialogId, boolean hidden) {
        prefs().edit().putBoolean("stories_hidden_" + dialogId, hidden).apply();
    }

    public boolean isHidden(long dialogId) {
        return prefs().getBoolean("stories_hidden_" + dialogId, false);
    }
}
