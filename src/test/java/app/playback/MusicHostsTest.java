/*
 * Integration tests that run the music client code against a local MusicServer started once for
 * the class. They cover the SoundCloud client id lookup and its renewal, progressive and HLS
 * stream downloads, YouTube search and stream resolution, and matching an import line to a track.
 * Every expected byte array or id is taken from the same server.
 */
package app.playback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import musicserver.MusicServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The track site and video jobs through the client code, answered by the local MusicServer. */
@RunWith(RobolectricTestRunner.class)
public class MusicHostsTest {
    @BeforeClass
    public static void server() {
        MusicServer.start();
    }

    /**
     * Builds a Track by parsing the server's own JSON for that id.
     */
    private static Track siteTrack(String id) throws Exception {
        return SoundCloudClient.parseTrack(new org.json.JSONObject(MusicServer.trackJson(MusicServer.find(id))));
    }

    @Test
    public void clientIdComesFromTheFrontPageScript() {
        assertEquals(MusicServer.clientId, SoundCloudClient.getInstance().resolveClientId(true));
    }

    @Test
    public void progressiveAndHlsStreamsDownloadTheWholeTrack() throws Exception {
        SoundCloudClient client = SoundCloudClient.getInstance();
        Track progressive = siteTrack("102");
        byte[] direct = SoundCloudClient.fetchBytes(client.resolveStreamUrl(progressive, false));
        assertArrayEquals(MusicServer.wav(MusicServer.find("102")), direct);
        String hlsUrl = client.resolveStreamUrl(siteTrack("103"), false);
        assertTrue(hlsUrl, hlsUrl.endsWith(".m3u8"));
        // The HLS playlist's segments, fetched and joined, must reproduce track 103's whole WAV.
        assertArrayEquals(MusicServer.wav(MusicServer.find("103")), SoundCloudClient.fetchHlsPlaylist(0, hlsUrl));
    }

    @Test
    public void staleClientIdIsRefreshedOnUnauthorized() throws Exception {
        SoundCloudClient client = SoundCloudClient.getInstance();
        // A stale id forces the unauthorized path: resolving must still return a URL, and the
        // client must end up holding the server's current id.
        client.clientId = "00000000000000000000000000000000";
        assertFalse(client.resolveStreamUrl(siteTrack("104"), false).isEmpty());
        assertEquals(MusicServer.clientId, client.clientId);
    }

    @Test
    public void youtubeSearchGivesPlayableTracksThatResolve() {
        ArrayList<Track> found = YouTubeResolver.search(5, "paper moon");
        // The query must match exactly one video, and that track must be playable.
        assertEquals(1, found.size());
        Track t = found.get(0);
        assertTrue(t.isPlayable());
        String[] err = new String[1];
        // err is a one-slot out parameter for an error message, used as the assertion text if the
        // URL is null.
        String url = YouTubeResolver.resolveStream(t.trackId, err, false);
        assertNotNull(err[0], url);
        // Only the length of the download is compared with the WAV served for that video id.
        assertEquals(MusicServer.wav(MusicServer.find("kLmNoPqRsT2")).length, SoundCloudClient.fetchBytes(url).length);
    }

    @Test
    public void importLineFindsTheBestMatchingTrack() {
        String cid = SoundCloudClient.getInstance().resolveClientId(false);
        // A plain artist and title line and a track page URL must resolve to ids 108 and 106.
        assertEquals("108", ImportClickListener.bestMatch(cid, "Lia Stone – Golden Hour").trackId);
        assertEquals("106", ImportClickListener.bestMatch(cid, "https://soundcloud.com/the-gravel/stone-road").trackId);
    }
}
