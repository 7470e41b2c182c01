/*
 * Wraps Toast so any caller can show a short-duration toast with one call.
 */
package app.notify;

import android.content.Context;
import android.widget.Toast;

/** Short notices over the app. */
public final class Notices {
    private Notices() {
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
