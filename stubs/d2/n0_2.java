// Stand-in for the media library's MediaItem: b(Uri) makes one, field b is its local
// configuration (the uri).
package d2;

import android.net.Uri;

public class n0_2 {
    public final LocalConfiguration b;

    public n0_2(Uri uri) {
        this.b = new LocalConfiguration(uri);
    }

    public static n0_2 b(Uri uri) {
        return new n0_2(uri);
    }

    public static final class LocalConfiguration {
        public final Uri uri;

        LocalConfiguration(Uri uri) {
            this.uri = uri;
        }
    }
}
