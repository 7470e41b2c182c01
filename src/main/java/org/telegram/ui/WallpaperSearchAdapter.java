package org.telegram.ui;

import java.util.ArrayList;

/** The wallpaper list's image search: results of the last query (found by the searchImages callback). */
public class WallpaperSearchAdapter {
    public final WallpapersListActivity activity;
    public final ArrayList<Object> results = new ArrayList<>();
    public final ArrayList<Object> extraResults = new ArrayList<>();
    public boolean searching;
    public String lastSearchQuery;
    public String pendingSearchQuery;
    public Runnable searchRunnable;
    /** Queries sent, in order (the image search bot's answers fill results). */
    public final ArrayList<String> sentQueries = new ArrayList<>();
    public int updates;

    public WallpaperSearchAdapter(WallpapersListActivity activity) {
        this.activity = activity;
    }

    /** Asks for images matching query from offset; resolve: the search bot must first be resolved. */
    public void searchImages(String query, String offset, boolean resolve) {
        if (resolve) {
            pendingSearchQuery = query;
        }
        sentQueries.add(query);
    }

    public void update() {
        updates++;
    }
}
