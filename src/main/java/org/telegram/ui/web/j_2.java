package org.telegram.ui.web;

import android.app.Activity;
import android.content.Context;

/** Remembers the browser's last search query. */
public final class j_2 {
    private j_2() {
    }

    public static void b(Activity activity, String query) {
        activity.getSharedPreferences("browser", Context.MODE_PRIVATE).edit().putString("last_query", query).apply();
    }
}
