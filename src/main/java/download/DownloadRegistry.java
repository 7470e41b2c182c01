package download;

import android.net.Uri;

import java.util.HashMap;

import loader.UriCacheEntry;

/** Known downloads: store.entries maps each uri to its cache entry. */
public class DownloadRegistry {
    public final Store store = new Store();

    public static class Store {
        public final HashMap<Uri, UriCacheEntry> entries = new HashMap<>();
    }
}
