package links;

import android.net.Uri;

/** Rebuilds a uri with another scheme, authority and path. */
public final class UriBuilder {
    private UriBuilder() {
    }

    /** For "example.com/a" with scheme https: "https://example.com/a" (first path part becomes host). */
    public static String build(Uri uri, String scheme, String authority, String encodedPath, String separator) {
        String path = encodedPath == null ? "" : encodedPath;
        if (authority == null) {
            int slash = path.indexOf(separator);
            authority = slash < 0 ? path : path.substring(0, slash);
            path = slash < 0 ? "" : path.substring(slash);
        }
        Uri.Builder builder = new Uri.Builder().scheme(scheme).encodedAuthority(authority).encodedPath(path);
        if (uri.getEncodedQuery() != null) {
            builder.encodedQuery(uri.getEncodedQuery());
        }
        if (uri.getEncodedFragment() != null) {
            builder.encodedFragment(uri.getEncodedFragment());
        }
        return builder.build().toString();
    }
}
