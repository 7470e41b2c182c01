package org.telegram.tgnet.tl;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** Holder of the story and boost protocol types. */
public class TL_stories {

    public static class TL_premium_boostsStatus extends TLObject {
        public int level;
        public int boosts;
        public java.util.ArrayList<PrepaidGiveaway> prepaid_giveaways = new java.util.ArrayList<>();
    }

    /** premium.getBoostsStatus: the boost level and count of peer. */
    public static class TL_premium_getBoostsStatus extends TLObject {
        public TLRPC.InputPeer peer;
    }

    public static class TL_myBoost extends TLObject {
        public int slot;
        public TLRPC.Peer peer;
        public int date;
        public int expires;
    }

    /** premium.getMyBoosts: the boost slots of the user and the chats they boost. */
    public static class TL_premium_getMyBoosts extends TLObject {
    }

    /** premium.applyBoost: moves the given slots (all when empty) to peer. */
    public static class TL_premium_applyBoost extends TLObject {
        public java.util.ArrayList<Integer> slots = new java.util.ArrayList<>();
        public TLRPC.InputPeer peer;
    }

    public static class TL_premium_myBoosts extends TLObject {
        public java.util.ArrayList<TL_myBoost> my_boosts = new java.util.ArrayList<>();
        public java.util.ArrayList<TLRPC.Chat> chats = new java.util.ArrayList<>();
        public java.util.ArrayList<TLRPC.User> users = new java.util.ArrayList<>();
    }

    public static abstract class StoryItem extends TLObject {
        public int id;
        public int date;
        public boolean pinned;
        public TLRPC.MessageMedia media;
    }

    public static class TL_storyItem extends StoryItem {
    }

    /** stories.getPinnedStories: the stories a peer keeps on its profile. */
    public static class TL_stories_getPinnedStories extends TLObject {
        public TLRPC.InputPeer peer;
    }

    /** stories.getStoriesArchive: the archived stories of a peer (those not on its profile). */
    public static class TL_stories_getStoriesArchive extends TLObject {
        public TLRPC.InputPeer peer;
    }

    public static class TL_stories_stories extends TLObject {
        public int count;
        public java.util.ArrayList<StoryItem> stories = new java.util.ArrayList<>();
        /** Ids of the stories pinned to the top of the profile. */
        public java.util.ArrayList<Integer> pinned_to_top = new java.util.ArrayList<>();
    }

    /** stories.togglePinned: puts the stories on the profile (pinned) or into the archive; answers the changed ids. */
    public static class TL_stories_togglePinned extends TLObject {
        public TLRPC.InputPeer peer;
        public java.util.ArrayList<Integer> id = new java.util.ArrayList<>();
        public boolean pinned;
    }

    /** stories.togglePinnedToTop: the stories shown first on the profile (an empty list unpins all). */
    public static class TL_stories_togglePinnedToTop extends TLObject {
        public TLRPC.InputPeer peer;
        public java.util.ArrayList<Integer> id = new java.util.ArrayList<>();
    }

    /** stories.deleteStories: deletes the stories of peer; answers the deleted ids. */
    public static class TL_stories_deleteStories extends TLObject {
        public TLRPC.InputPeer peer;
        public java.util.ArrayList<Integer> id = new java.util.ArrayList<>();
    }

    /** A list of ids in an answer. */
    public static class Vector extends TLObject {
        public java.util.ArrayList<Integer> ids = new java.util.ArrayList<>();
    }

    /** An album of a peer's stories on its profile. */
    public static class TL_storyAlbum extends TLObject {
        public int album_id;
        public String title;
    }

    /** stories.getAlbums: the story albums of peer. */
    public static class TL_stories_getAlbums extends TLObject {
        public TLRPC.InputPeer peer;
    }

    public static class TL_stories_albums extends TLObject {
        public java.util.ArrayList<TL_storyAlbum> albums = new java.util.ArrayList<>();
    }

    /** stories.getAlbumStories: the stories in album album_id of peer; the answer is TL_stories_stories. */
    public static class TL_stories_getAlbumStories extends TLObject {
        public TLRPC.InputPeer peer;
        public int album_id;
    }

    public static abstract class PrepaidGiveaway extends TLObject {
        public long id;
        public int date;
    }

    /** A giveaway of premium subscriptions paid in advance: quantity winners, months each. */
    public static class TL_prepaidGiveaway extends PrepaidGiveaway {
        public int months;
        public int quantity;
    }
}
