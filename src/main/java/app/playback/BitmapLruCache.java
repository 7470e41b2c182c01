package app.playback;

import android.graphics.Bitmap;
import android.util.LruCache;

/** In-memory cover cache holding up to maxEntries bitmaps, least recently used dropped first. */
public final class BitmapLruCache extends LruCache<String, Bitmap> {
    public final int kind;

    public BitmapLruCache(int maxEntries, int kind) {
        super(maxEntries);
        this.kind = kind;
    }
}
