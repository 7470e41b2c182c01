// Stand-in for the outside music hosts: one HTTP server on 127.0.0.1 serving a small generated
// catalogue. Under /site/<host>/... it answers as the track site (front page whose script carries
// the client id, search/track/related/stream API, HLS playlists and audio bytes, artwork) and the
// video site's thumbnails; /resolve and /version answer the youtubedl stand-in; /lyrics gives LRC
// text. start() sets app.media.host (read by the youtubedl stand-in and by SiteRedirect when an
// https connection is opened) and vrg.lyrics.url.
package musicserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class MusicServer {
    /** One catalogue entry; youtube entries have an 11-character video id. */
    public static final class Entry {
        public final String id;
        public final String title;
        public final String artist;
        public final String genre;
        public final boolean youtube;
        public final int seconds;
        public final String auth;

        Entry(String id, String title, String artist, String genre, boolean youtube, int seconds) {
            this.id = id;
            this.title = title;
            this.artist = artist;
            this.genre = genre;
            this.youtube = youtube;
            this.seconds = seconds;
            this.auth = Integer.toHexString((id + title).hashCode());
        }
    }

    public static final List<Entry> CATALOGUE = new ArrayList<>();

    static {
        String[][] rows = {
                {"101", "Northern Lights", "Aurora Fields", "ambient"},
                {"102", "Midnight Drive", "Neon Coast", "synthwave"},
                {"103", "Summer Rain", "Aurora Fields", "ambient"},
                {"104", "City Pulse", "Neon Coast", "synthwave"},
                {"105", "Бархатная ночь", "Кино Ветер", "rock"},
                {"106", "Stone Road", "The Gravel", "rock"},
                {"107", "Paper Moon", "Lia Stone", "pop"},
                {"108", "Golden Hour", "Lia Stone", "pop"},
        };
        for (String[] r : rows) CATALOGUE.add(new Entry(r[0], r[1], r[2], r[3], false, 10));
        CATALOGUE.add(new Entry("aBcDeFgHiJ1", "Midnight Drive (Live)", "Neon Coast", "synthwave", true, 10));
        CATALOGUE.add(new Entry("kLmNoPqRsT2", "Paper Moon (Official Video)", "Lia Stone", "pop", true, 10));
        CATALOGUE.add(new Entry("uVwXyZaBcD3", "Stone Road (Acoustic)", "The Gravel", "rock", true, 10));
    }

    private static HttpServer server;
    private static String base;
    public static String clientId;

    /** Starts the server once (port from app.media.port, else a free one) and returns its base URL. */
    public static synchronized String start() {
        if (server != null) return base;
        try {
            int port = Integer.getInteger("app.media.port", 0);
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", MusicServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "music-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        SecureRandom random = new SecureRandom();
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 32; i++) id.append(chars.charAt(random.nextInt(chars.length())));
        clientId = id.toString();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("app.media.host", base);
        System.setProperty("vrg.lyrics.url", base + "/lyrics?q=");
        SiteRedirect.install();
        return base;
    }

    /** Stops answering: the music hosts become unreachable (a device offline). */
    public static synchronized void stop() {
        if (server != null) server.stop(0);
    }

    public static Entry find(String id) {
        for (Entry e : CATALOGUE) if (e.id.equals(id)) return e;
        return null;
    }

    /** Entries whose artist and title together hold every word of the query. */
    public static List<Entry> search(String query, boolean youtube) {
        List<Entry> out = new ArrayList<>();
        // The match here has no ranking and no spelling tolerance: each whitespace-separated word
        // must appear as a substring of "artist title", and a blank query matches nothing (for
        // example "neon drive" finds 102 and, for the youtube flag, the live entry). The real
        // sites' search returns loosely ranked results.
        String[] words = query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        for (Entry e : CATALOGUE) {
            if (e.youtube != youtube) continue;
            String text = (e.artist + " " + e.title).toLowerCase(Locale.ROOT);
            boolean all = !query.trim().isEmpty();
            for (String w : words) all &= text.contains(w);
            if (all) out.add(e);
        }
        return out;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath();
            Map<String, String> q = query(uri.getRawQuery());
            if (path.equals("/version")) {
                // Always answers with the same fixed version string, whatever version a real
                // youtubedl install would report.
                send(ex, 200, "text/plain", "2024.12.23".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/resolve")) {
                resolve(ex, q.getOrDefault("url", ""), "1".equals(q.get("flat")));
            } else if (path.equals("/lyrics")) {
                lyrics(ex, q.getOrDefault("q", ""));
            } else if (path.startsWith("/media/yt/")) {
                audio(ex, find(path.substring("/media/yt/".length())));
            } else if (path.startsWith("/site/")) {
                String rest = path.substring(6);
                int slash = rest.indexOf('/');
                String host = slash < 0 ? rest : rest.substring(0, slash);
                site(ex, host, slash < 0 ? "/" : rest.substring(slash), q);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            // Any exception in a handler, such as a malformed number in a query or range, becomes
            // a 500 whose body is the exception's text, instead of the structured error pages the
            // real hosts send.
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void site(HttpExchange ex, String host, String path, Map<String, String> q) throws IOException {
        if (host.equals("soundcloud.com")) {
            String html = "<!DOCTYPE html><html><head><title>Music</title></head><body><div id=\"app\"></div>"
                    + "<script crossorigin src=\"https://a-v2.sndcdn.com/assets/0-vendor.js\"></script>"
                    + "<script crossorigin src=\"https://a-v2.sndcdn.com/assets/50-app.js\"></script></body></html>";
            send(ex, 200, "text/html", html.getBytes(StandardCharsets.UTF_8));
        } else if (host.equals("a-v2.sndcdn.com")) {
            String js = path.contains("app") ? "window.__cfg={client_id:\"" + clientId + "\",env:\"production\"};"
                    : "var vendor=function(){return 1};";
            send(ex, 200, "application/javascript", js.getBytes(StandardCharsets.UTF_8));
        } else if (host.equals("open.spotify.com")) {
            spotify(ex, path);
        } else if (host.equals("api-v2.soundcloud.com")) {
            api(ex, path, q);
        } else if (host.equals("cf-media.sndcdn.com")) {
            audio(ex, find(path.substring(1).split("\\.")[0]));
        } else if (host.equals("cf-hls-media.sndcdn.com")) {
            hls(ex, path);
        } else if (host.endsWith("sndcdn.com") || host.equals("i.ytimg.com")) {
            artwork(ex, path);
        } else {
            send(ex, 404, "text/plain", ("unknown host " + host).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void api(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        if (!clientId.equals(q.get("client_id"))) {
            send(ex, 401, "application/json", "{\"error\":\"invalid client_id\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String[] parts = path.split("/");
        if (path.equals("/resolve")) {
            // a playlist page of the site: <artist>/sets/all holds the artist's tracks, any other set is empty
            String[] link = q.getOrDefault("url", "").replaceFirst("^https?://soundcloud\\.com/", "").split("/");
            if (link.length != 3 || !link[1].equals("sets")) {
                send(ex, 404, "application/json", "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            StringBuilder sb = new StringBuilder("{\"kind\":\"playlist\",\"title\":" + quote(link[2]) + ",\"tracks\":[");
            int n = 0;
            for (Entry e : CATALOGUE) {
                if (!e.youtube && link[2].equals("all") && slug(e.artist).equals(link[0])) {
                    sb.append(n++ > 0 ? "," : "").append(trackJson(e));
                }
            }
            json(ex, sb.append("]}").toString());
        } else if (path.equals("/search/tracks")) {
            int limit = Integer.parseInt(q.getOrDefault("limit", "20"));
            StringBuilder sb = new StringBuilder("{\"collection\":[");
            List<Entry> found = search(q.getOrDefault("q", ""), false);
            for (int i = 0; i < found.size() && i < limit; i++) sb.append(i > 0 ? "," : "").append(trackJson(found.get(i)));
            json(ex, sb.append("],\"total_results\":").append(found.size()).append("}").toString());
        } else if (parts.length == 3 && parts[1].equals("tracks") && find(parts[2]) != null) {
            json(ex, trackJson(find(parts[2])));
        } else if (parts.length == 4 && parts[1].equals("tracks") && parts[3].equals("related") && find(parts[2]) != null) {
            Entry seed = find(parts[2]);
            StringBuilder sb = new StringBuilder("{\"collection\":[");
            int n = 0;
            for (Entry e : CATALOGUE) {
                if (!e.youtube && e != seed && (e.genre.equals(seed.genre) || e.artist.equals(seed.artist))) {
                    sb.append(n++ > 0 ? "," : "").append(trackJson(e));
                }
            }
            json(ex, sb.append("]}").toString());
        } else if (path.startsWith("/media/soundcloud:tracks:")) {
            Entry e = find(path.substring("/media/soundcloud:tracks:".length()).split("/")[0]);
            if (e == null || !e.auth.equals(q.get("track_authorization"))) {
                send(ex, 403, "application/json", "{\"error\":\"forbidden\"}".getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/hls")) {
                json(ex, "{\"url\":\"https://cf-hls-media.sndcdn.com/playlist/" + e.id + "/playlist.m3u8\"}");
            } else {
                json(ex, "{\"url\":\"https://cf-media.sndcdn.com/" + e.id + ".mp3\"}");
            }
        } else {
            send(ex, 404, "application/json", "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * A streaming service's embed page for /embed/playlist/<genre>: the page data script lists the
     * catalogue's site tracks of that genre (title, artist); an unknown genre is 404.
     */
    private static void spotify(HttpExchange ex, String path) throws IOException {
        String[] parts = path.split("/");
        StringBuilder list = new StringBuilder();
        int n = 0;
        if (parts.length == 4 && parts[1].equals("embed")) {
            for (Entry e : CATALOGUE) {
                if (!e.youtube && e.genre.equals(parts[3])) {
                    list.append(n++ > 0 ? "," : "").append("{\"title\":").append(quote(e.title)).append(",\"subtitle\":").append(quote(e.artist)).append("}");
                }
            }
        }
        if (n == 0) {
            send(ex, 404, "text/html", "<html><body>Page not found</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = "<html><body><script id=\"__NEXT_DATA__\" type=\"application/json\">"
                + "{\"props\":{\"pageProps\":{\"state\":{\"data\":{\"entity\":{\"trackList\":[" + list + "]}}}}}}"
                + "</script></body></html>";
        send(ex, 200, "text/html", html.getBytes(StandardCharsets.UTF_8));
    }

    /** Track JSON as the site's API gives it; even ids stream progressively, odd ones by HLS. */
    public static String trackJson(Entry e) {
        boolean hls = Integer.parseInt(e.id) % 2 == 1;
        String media = "https://api-v2.soundcloud.com/media/soundcloud:tracks:" + e.id + "/" + e.auth
                + "/stream/" + (hls ? "hls" : "progressive");
        return "{\"kind\":\"track\",\"id\":" + e.id + ",\"title\":" + quote(e.title)
                + ",\"duration\":" + e.seconds * 1000 + ",\"full_duration\":" + e.seconds * 1000
                + ",\"genre\":" + quote(e.genre) + ",\"policy\":\"ALLOW\""
                + ",\"artwork_url\":\"https://i1.sndcdn.com/artworks-" + e.id + "-large.jpg\""
                + ",\"permalink_url\":\"https://soundcloud.com/" + slug(e.artist) + "/" + slug(e.title) + "\""
                + ",\"track_authorization\":\"" + e.auth + "\""
                + ",\"user\":{\"username\":" + quote(e.artist) + ",\"avatar_url\":\"https://i1.sndcdn.com/avatars-" + e.id + "-large.jpg\"}"
                + ",\"publisher_metadata\":{\"artist\":" + quote(e.artist) + "}"
                + ",\"media\":{\"transcodings\":[{\"url\":\"" + media + "\",\"preset\":\"mp3_0_0\",\"snipped\":false,"
                + "\"format\":{\"protocol\":\"" + (hls ? "hls" : "progressive") + "\",\"mime_type\":\"audio/mpeg\"}}]}}";
    }

    private static void hls(HttpExchange ex, String path) throws IOException {
        String[] parts = path.split("/");
        Entry e = parts.length >= 3 ? find(parts[2]) : null;
        if (e == null) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        byte[] audio = wav(e);
        int segments = 4;
        // Each segment is a plain quarter slice of one WAV file, so only seg-0 carries the RIFF
        // header. Real HLS segments can each be decoded on their own.
        int size = (audio.length + segments - 1) / segments;
        if (path.endsWith("playlist.m3u8")) {
            StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:3\n#EXT-X-MEDIA-SEQUENCE:0\n");
            for (int i = 0; i < segments; i++) {
                sb.append("#EXTINF:").append(String.format(Locale.ROOT, "%.3f", e.seconds / (double) segments)).append(",\n");
                sb.append("seg-").append(i).append(".mp3\n");
            }
            send(ex, 200, "application/vnd.apple.mpegurl", sb.append("#EXT-X-ENDLIST\n").toString().getBytes(StandardCharsets.UTF_8));
        } else {
            String name = parts[parts.length - 1];
            int n = Integer.parseInt(name.substring(name.indexOf('-') + 1, name.indexOf('.')));
            int from = Math.min(audio.length, n * size);
            int to = Math.min(audio.length, from + size);
            byte[] seg = new byte[to - from];
            System.arraycopy(audio, from, seg, 0, seg.length);
            send(ex, 200, "audio/mpeg", seg);
        }
    }

    /** The entry's audio, honouring a Range header or a range= query parameter. */
    private static void audio(HttpExchange ex, Entry e) throws IOException {
        if (e == null) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        byte[] data = wav(e);
        String range = ex.getRequestHeaders().getFirst("Range");
        String qRange = query(ex.getRequestURI().getRawQuery()).get("range");
        if (range == null && qRange != null) range = "bytes=" + qRange;
        if (range == null || !range.startsWith("bytes=")) {
            send(ex, 200, "audio/mpeg", data);
            return;
        }
        // Only the "start-end" and "start-" forms are handled. A suffix range such as bytes=-500
        // leaves se[0] empty, so the parse fails and the catch in handle answers 500. Standard
        // HTTP servers answer that form with the last 500 bytes.
        String[] se = range.substring(6).split("-", -1);
        long start = Long.parseLong(se[0]);
        long end = se.length > 1 && !se[1].isEmpty() ? Math.min(Long.parseLong(se[1]), data.length - 1) : data.length - 1;
        if (start >= data.length) {
            ex.getResponseHeaders().add("Content-Range", "bytes */" + data.length);
            send(ex, 416, "text/plain", new byte[0]);
            return;
        }
        byte[] part = new byte[(int) (end - start + 1)];
        System.arraycopy(data, (int) start, part, 0, part.length);
        ex.getResponseHeaders().add("Content-Range", "bytes " + start + "-" + end + "/" + data.length);
        send(ex, 206, "audio/mpeg", part);
    }

    /** A tone (8 kHz, 16-bit mono WAV) whose pitch comes from the entry. */
    public static byte[] wav(Entry e) {
        int rate = 8000;
        int samples = rate * e.seconds;
        double freq = 220 + Math.abs(e.id.hashCode() % 440);
        byte[] out = new byte[44 + samples * 2];
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(out).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) b.putShort((short) (Math.sin(2 * Math.PI * freq * i / rate) * 8000));
        return out;
    }

    private static void artwork(HttpExchange ex, String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        int h = path.hashCode();
        g.setColor(new Color(h & 0xffffff));
        g.fillRect(0, 0, 64, 64);
        g.setColor(new Color(~h & 0xffffff));
        g.fillOval(16, 16, 32, 32);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Draws a 64x64 PNG for every artwork path, including the .jpg artwork and avatar links
        // that trackJson hands out. The real image hosts send JPEG for those links.
        ImageIO.write(img, "png", out);
        send(ex, 200, "image/png", out.toByteArray());
    }

    private static void lyrics(HttpExchange ex, String query) throws IOException {
        Entry best = null;
        String q = query.toLowerCase(Locale.ROOT).trim();
        for (Entry e : CATALOGUE) {
            if (!e.youtube && q.equals((e.artist + " " + e.title).toLowerCase(Locale.ROOT))) best = e;
        }
        if (best == null) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        StringBuilder sb = new StringBuilder();
        String[] words = (best.title + " " + best.artist).split("\\s+");
        for (int i = 0; i < words.length; i++) {
            sb.append(String.format(Locale.ROOT, "[00:%02d.00] ", i * 2)).append(words[i]).append(" ").append(best.title).append('\n');
        }
        send(ex, 200, "text/plain; charset=utf-8", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The youtubedl contract: ytsearchN:q lists videos; a watch link gives the audio stream. */
    private static void resolve(HttpExchange ex, String link, boolean flat) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (link.startsWith("ytsearch")) {
            int colon = link.indexOf(':');
            String n = link.substring(8, colon);
            int limit = n.isEmpty() ? 1 : Integer.parseInt(n);
            List<Entry> found = search(link.substring(colon + 1), true);
            for (int i = 0; i < found.size() && i < limit; i++) {
                Entry e = found.get(i);
                sb.append("{\"id\":\"").append(e.id).append("\",\"title\":").append(quote(e.title))
                        .append(",\"duration\":").append(e.seconds).append(",\"channel\":").append(quote(e.artist))
                        .append(",\"url\":\"https://www.youtube.com/watch?v=").append(e.id).append("\"}\n");
            }
        } else {
            int v = link.indexOf("v=");
            String id = v >= 0 ? link.substring(v + 2).split("&")[0] : link.replace("yt:", "");
            Entry e = find(id);
            if (e == null || !e.youtube) {
                send(ex, 400, "text/plain", ("ERROR: [youtube] " + id + ": Video unavailable").getBytes(StandardCharsets.UTF_8));
                return;
            }
            sb.append("{\"id\":\"").append(e.id).append("\",\"title\":").append(quote(e.title))
                    .append(",\"duration\":").append(e.seconds).append(",\"ext\":\"m4a\",\"protocol\":\"https\"")
                    .append(",\"url\":\"").append(base).append("/media/yt/").append(e.id).append("\"")
                    .append(",\"http_headers\":{\"User-Agent\":\"Mozilla/5.0\"}}\n");
        }
        send(ex, 200, "application/json", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void json(HttpExchange ex, String body) throws IOException {
        send(ex, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String quote(String s) {
        return org.json.JSONObject.quote(s);
    }

    private static String slug(String s) {
        return s.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9а-я]+", "-");
    }
}
