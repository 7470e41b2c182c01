/*
 * Holds one track's identifiers, display text, duration and URLs, and converts it to and from a
 * flat JSONObject whose keys match the fields one for one, with "id" carrying trackId.
 */
package app.playback;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Track model that can be stored as JSON.
 */
public final class Track {

        public final JSONObject toJson() {
            JSONObject o = new JSONObject();
            // Any exception from put is swallowed, so the caller always gets an object, possibly
            // without the keys after the one that failed.
            try {
                o.put("id", trackId);
                o.put("title", title);
                o.put("artist", artist);
                o.put("durationMs", durationMs);
                o.put("artworkUrl", artworkUrl);
                o.put("streamApiUrl", streamApiUrl);
                o.put("permalinkUrl", permalinkUrl);
            } catch (Throwable ignored) {
            }
            return o;
        }

        public static Track fromJson(JSONObject o) {
            Track track = new Track();
            // A null source yields a track with every string empty and a duration of 0, which
            // isPlayable reports as not playable.
            if (o == null) {
                return track;
            }
            // Missing keys fall back to empty strings and 0, and optString never returns null, so
            // these fields are never left null here.
            track.trackId = o.optString("id", "");
            track.title = o.optString("title", "");
            track.artist = o.optString("artist", "");
            track.durationMs = o.optLong("durationMs", 0);
            track.artworkUrl = o.optString("artworkUrl", "");
            track.streamApiUrl = o.optString("streamApiUrl", "");
            track.permalinkUrl = o.optString("permalinkUrl", "");
            return track;
        }

        public String trackId = "";
        public String title = "";
        public String artist = "";
        public long durationMs;
        public String artworkUrl = "";
        public String streamApiUrl = "";
        public String permalinkUrl = "";
        /**
         * Both a non-empty id and a non-empty stream API URL are required; e.g. id "yt:abc" with
         * an empty streamApiUrl returns false.
         */
        public final boolean isPlayable() {
            return !TextUtils.isEmpty(trackId) && !TextUtils.isEmpty(streamApiUrl);
        }
        /** Lyrics can be looked up when the track has a title. */
        public final boolean canSearchLyrics() {
            return title != null && !title.trim().isEmpty();
        }

        /** Only playable tracks are loaded ahead into the cache. */
        public final boolean canPrefetch() {
            return isPlayable();
        }

        public final boolean isYoutube() {
            return trackId != null && trackId.startsWith("yt:");
        }
}
