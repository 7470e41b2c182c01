package org.telegram.ui.web;

import android.content.Context;

import org.telegram.messenger.AppContextHolder;

/** The browser's search engine: b is its query base url, set in the browser settings (a default engine until then). */
public class f1_2 {
    /** The engine used until another is set. */
    public static final String DEFAULT_SEARCH_URL = "https://duckduckgo.com/?q=";

    public final String b;

    public f1_2(String searchBase) {
        this.b = searchBase;
    }

    public static f1_2 a() {
        return new f1_2(AppContextHolder.applicationContext
                .getSharedPreferences("browser", Context.MODE_PRIVATE).getString("search_url", DEFAULT_SEARCH_URL));
    }
}
