package org.telegram.tgnet.tl;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** Holder of the story and boost protocol types. */
public class TL_stories {

    public static class TL_premium_boostsStatus extends TLObject {
        public int level;
        public int boosts;
    }

    public static class TL_myBoost extends TLObject {
        public TLRPC.Peer peer;
        public int date;
        public int expires;
    }

    public static abstract class StoryItem extends TLObject {
        public int id;
        public int date;
        public boolean pinned;
        public TLRPC.MessageMedia media;
    }

    public static class TL_storyItem extends StoryItem {
    }

    public static class TL_storyAlbum extends TLObject {
        public String title;
    }

    public static abstract class PrepaidGiveaway extends TLObject {
        public long id;
        public int date;
    }
}
