/*
 * A named track list stored as JSON with an id, a name and a tracks array. fromJson keeps only
 * playable tracks, so unplayable ones drop out on a save-and-load round trip.
 */
package app.playback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** A named list of tracks with JSON conversion. */
public final class Playlist {


    public String id = "";
    public String name = "";
    public final ArrayList tracks = new ArrayList();

    public static Playlist fromJson(JSONObject obj) {
        Playlist p = new Playlist();
        // Null input yields an empty playlist whose id and name are empty strings.
        if (obj == null) return p;
        p.id = obj.optString("id", "");
        p.name = obj.optString("name", "");
        JSONArray arr = obj.optJSONArray("tracks");
        if (arr != null) for (int i = 0; i < arr.length(); i++) {
            Track t = Track.fromJson(arr.optJSONObject(i));
            if (t.isPlayable()) p.tracks.add(t);
        }
        return p;
    }

    public final JSONObject toJson() {
        ArrayList tracks = this.tracks;
        JSONObject o = new JSONObject();
        try {
            o.put("id", id);
            o.put("name", name);
            JSONArray arr = new JSONArray();
            // Writes every stored track without the playable filter. If a JSON error occurs,
            // filling stops and the partly built object is still returned.
            for (int i = 0; i < tracks.size(); i++) arr.put(((Track) tracks.get(i)).toJson());
            o.put("tracks", arr);
        } catch (Throwable ignored) {
        }
        return o;
    }
}
