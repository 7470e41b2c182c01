// Stand-in for the media library's ExtractorsFactory: the extractors to try for a uri.
package e3;

import android.net.Uri;

import java.util.Map;

public interface r_2 {
    o_2[] e(Uri uri, Map requestHeaders);
}
