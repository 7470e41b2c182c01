/*
 * Starts an ACTION_VIEW intent for the URL. A null context or URL, or a failed start, is silently
 * ignored.
 */
package widgets;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens a link in whatever app handles it. */
public final class LinkOpener {
    public static void open(Context context, String url) {
        if (context == null || url == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a non-activity context start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}
