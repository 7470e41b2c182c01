// Stand-in for the messenger server's profile stories: the stories each peer posted, whether a
// story is kept on the profile (pinned) or only in the archive, and which ones are pinned to the
// top of the profile, and the albums that group a peer's stories under a title. Only the
// signed-in user changes their own stories.
package server;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stories;

final class StoryServer {

    static final class StoryRec {
        long peer;
        int id;
        int date;
        boolean pinned;
        boolean top;
    }

    private final List<StoryRec> stories = new ArrayList<>();

    static final class AlbumRec {
        long peer;
        int id;
        String title;
        final List<Integer> storyIds = new ArrayList<>();
    }

    private final List<AlbumRec> albums = new ArrayList<>();

    void load(JSONArray a, int start) throws JSONException {
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            StoryRec s = new StoryRec();
            s.peer = o.getLong("peer");
            s.id = o.getInt("id");
            s.date = start - o.optInt("ago");
            s.pinned = o.optBoolean("pinned");
            stories.add(s);
        }
    }

    void loadAlbums(JSONArray a) throws JSONException {
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            AlbumRec r = new AlbumRec();
            r.peer = o.getLong("peer");
            r.id = o.getInt("id");
            r.title = o.getString("title");
            JSONArray ids = o.optJSONArray("stories");
            for (int j = 0; ids != null && j < ids.length(); j++) {
                r.storyIds.add(ids.getInt(j));
            }
            albums.add(r);
        }
    }

    /** The answer to a story request, or null when req is not one. */
    TLObject handle(TLObject req, StubServer server) {
        if (req instanceof TL_stories.TL_stories_getPinnedStories) {
            return list(server.dialogOfPeer(((TL_stories.TL_stories_getPinnedStories) req).peer), true);
        } else if (req instanceof TL_stories.TL_stories_getStoriesArchive) {
            return list(server.dialogOfPeer(((TL_stories.TL_stories_getStoriesArchive) req).peer), false);
        } else if (req instanceof TL_stories.TL_stories_getAlbums) {
            return albums(server.dialogOfPeer(((TL_stories.TL_stories_getAlbums) req).peer));
        } else if (req instanceof TL_stories.TL_stories_getAlbumStories) {
            TL_stories.TL_stories_getAlbumStories r = (TL_stories.TL_stories_getAlbumStories) req;
            return albumStories(server.dialogOfPeer(r.peer), r.album_id);
        } else if (req instanceof TL_stories.TL_stories_togglePinned) {
            TL_stories.TL_stories_togglePinned r = (TL_stories.TL_stories_togglePinned) req;
            return change(server, r.peer, r.id, s -> {
                s.pinned = r.pinned;
                s.top &= r.pinned;
            });
        } else if (req instanceof TL_stories.TL_stories_togglePinnedToTop) {
            TL_stories.TL_stories_togglePinnedToTop r = (TL_stories.TL_stories_togglePinnedToTop) req;
            long did = server.dialogOfPeer(r.peer);
            if (did != server.selfId()) {
                return new TLRPC.TL_error(403, "PEER_ID_INVALID");
            }
            for (StoryRec s : stories) {
                if (s.peer == did) {
                    s.top = s.pinned && r.id.contains(s.id);
                }
            }
            return new TLRPC.TL_boolTrue();
        } else if (req instanceof TL_stories.TL_stories_deleteStories) {
            TL_stories.TL_stories_deleteStories r = (TL_stories.TL_stories_deleteStories) req;
            return change(server, r.peer, r.id, stories::remove);
        }
        return null;
    }

    /** The peer's stories on the profile (pinned to the top first) or in the archive, newest first. */
    private TLObject list(long did, boolean pinned) {
        // Every matching story comes back in one answer. The request's offset_id and limit are not
        // read here, though the real server pages its answer by them.
        if (did == 0) {
            return new TLRPC.TL_error(400, "PEER_ID_INVALID");
        }
        TL_stories.TL_stories_stories res = new TL_stories.TL_stories_stories();
        for (int top = 1; top >= 0; top--) {
            for (int i = stories.size() - 1; i >= 0; i--) {
                StoryRec s = stories.get(i);
                if (s.peer == did && s.pinned == pinned && (s.top ? 1 : 0) == top) {
                    // No media is set on the item, unlike the real server's storyItem, which
                    // always carries media.
                    TL_stories.TL_storyItem item = new TL_stories.TL_storyItem();
                    item.id = s.id;
                    item.date = s.date;
                    item.pinned = s.pinned;
                    res.stories.add(item);
                    if (s.top) {
                        res.pinned_to_top.add(s.id);
                    }
                }
            }
        }
        res.count = res.stories.size();
        return res;
    }

    /** The peer's story albums. */
    private TLObject albums(long did) {
        if (did == 0) {
            return new TLRPC.TL_error(400, "PEER_ID_INVALID");
        }
        TL_stories.TL_stories_albums res = new TL_stories.TL_stories_albums();
        for (AlbumRec r : albums) {
            if (r.peer == did) {
                TL_stories.TL_storyAlbum album = new TL_stories.TL_storyAlbum();
                album.album_id = r.id;
                album.title = r.title;
                res.albums.add(album);
            }
        }
        return res;
    }

    /** The stories of the peer's album that still exist, newest first. */
    private TLObject albumStories(long did, int albumId) {
        for (AlbumRec r : albums) {
            if (r.peer == did && r.id == albumId) {
                TL_stories.TL_stories_stories res = new TL_stories.TL_stories_stories();
                for (int i = stories.size() - 1; i >= 0; i--) {
                    StoryRec s = stories.get(i);
                    if (s.peer == did && r.storyIds.contains(s.id)) {
                        TL_stories.TL_storyItem item = new TL_stories.TL_storyItem();
                        item.id = s.id;
                        item.date = s.date;
                        item.pinned = s.pinned;
                        res.stories.add(item);
                    }
                }
                res.count = res.stories.size();
                return res;
            }
        }
        return new TLRPC.TL_error(400, "ALBUM_ID_INVALID");
    }

    /** Applies the change to the user's own stories with these ids; answers the ids changed. */
    private TLObject change(StubServer server, TLRPC.InputPeer peer, List<Integer> ids, java.util.function.Consumer<StoryRec> action) {
        long did = server.dialogOfPeer(peer);
        if (did != server.selfId()) {
            return new TLRPC.TL_error(403, "PEER_ID_INVALID");
        }
        TL_stories.Vector res = new TL_stories.Vector();
        for (StoryRec s : new ArrayList<>(stories)) {
            if (s.peer == did && ids.contains(s.id)) {
                action.accept(s);
                res.ids.add(s.id);
            }
        }
        return res;
    }
}
