// Stand-in for the youtubedl library: instead of running the tool, execute asks an HTTP endpoint
// (system property app.media.host, default http://127.0.0.1:8089) to resolve the request's link:
// GET {host}/resolve?url=...&flat=0|1 answers with the JSON lines the tool would print.
// "--version" answers the endpoint's /version text.
package com.yausername.youtubedl_android;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class YoutubeDL {
    private static final YoutubeDL INSTANCE = new YoutubeDL();

    public enum UpdateChannel { _STABLE, _NIGHTLY }

    public static YoutubeDL getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    /** Nothing to update: the endpoint does the work. */
    public Object updateYoutubeDL(Context context, UpdateChannel channel) {
        return null;
    }

    public YoutubeDLResponse execute(YoutubeDLRequest request) throws IOException {
        return execute(request, null, null);
    }

    public YoutubeDLResponse execute(YoutubeDLRequest request, String processId, Object callback) throws IOException {
        String host = System.getProperty("app.media.host", "http://127.0.0.1:8089");
        String link = request.urls.isEmpty() ? "" : request.urls.get(0);
        String path;
        if ("--version".equals(link)) {
            path = "/version";
        } else {
            boolean flat = request.options.containsKey("--flat-playlist");
            path = "/resolve?url=" + URLEncoder.encode(link, "UTF-8") + "&flat=" + (flat ? 1 : 0);
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(host + path).openConnection();
        try {
            int code = conn.getResponseCode();
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                in.close();
            }
            String text = out.toString(StandardCharsets.UTF_8.name());
            if (code >= 400) {
                throw new IOException("resolve failed: " + code + " " + text);
            }
            return new YoutubeDLResponse(text);
        } finally {
            conn.disconnect();
        }
    }

    /** Requests are not long-running processes here, so there is nothing to stop. */
    public boolean destroyProcessById(String processId) {
        return false;
    }
}
