/*
 * Opens a url in whatever app handles viewing it, through a VIEW intent.
 */
package links;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens links. */
public final class LinkOpener {
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Needed when the context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
