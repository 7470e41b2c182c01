// Stand-in for the network route to the music hosts: an https handler that, when an https
// connection to one of the music hosts is opened while the system property app.media.host is set,
// opens {app.media.host}/site/<host><path>?<query> instead (the local MusicServer). Other https
// connections go to the JDK's own handler.
package musicserver;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public final class SiteRedirect extends URLStreamHandler {
    private static final String[] HOSTS = {"soundcloud.com", "sndcdn.com", "ytimg.com", "youtube.com", "googlevideo.com", "open.spotify.com"};
    private final URL jdkHttps;

    private SiteRedirect(URL jdkHttps) {
        this.jdkHttps = jdkHttps;
    }

    /** Installs the handler once per process (the flag lives in the system properties). */
    public static synchronized void install() {
        if (System.getProperty("app.media.redirect") != null) return;
        try {
            URL jdk = new URL("https://127.0.0.1/");
            SiteRedirect handler = new SiteRedirect(jdk);
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? handler : null);
            System.setProperty("app.media.redirect", "1");
        } catch (Exception | Error e) {
            System.setProperty("app.media.redirect", "failed: " + e);
        }
    }

    /** The local URL for a music host's URL, or null when it is not routed. */
    public static String route(URL u) {
        String host = System.getProperty("app.media.host");
        if (host == null || host.isEmpty()) return null;
        for (String h : HOSTS) {
            if (u.getHost().equals(h) || u.getHost().endsWith("." + h)) {
                return host + "/site/" + u.getHost() + (u.getPath().isEmpty() ? "/" : u.getPath())
                        + (u.getQuery() != null ? "?" + u.getQuery() : "");
            }
        }
        return null;
    }

    @Override
    protected URLConnection openConnection(URL u) throws IOException {
        String local = route(u);
        return local != null ? new URL(local).openConnection() : new URL(jdkHttps, u.toString()).openConnection();
    }

    @Override
    protected URLConnection openConnection(URL u, Proxy p) throws IOException {
        String local = route(u);
        return local != null ? new URL(local).openConnection(p) : new URL(jdkHttps, u.toString()).openConnection(p);
    }
}
