/*
 * openUrl forwards to open, which starts a browsable ACTION_VIEW intent for the URL. A null
 * activity or url does nothing, and any failure to start, such as no app to handle it, is
 * swallowed.
 */
package app.links;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Opens a link in the app that handles it (browser or messenger). */
public final class LinkOpener {

    public static void openUrl(Activity activity, String url) {
        open(activity, url);
    }

    public static void open(Activity activity, String url) {
        if (activity == null || url == null) return;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            activity.startActivity(intent);
        } catch (Throwable ignored) {
        }
    }
}
