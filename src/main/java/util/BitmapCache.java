package util;

import android.graphics.Bitmap;

import imagecache.CacheEntry;

/** Slots of bitmaps (a Bitmap[]) with their entries (a CacheEntry[]) at the same index. */
public class BitmapCache {
    public Object bitmaps;
    public Object entries;

    public BitmapCache(int slots) {
        bitmaps = new Bitmap[slots];
        entries = new CacheEntry[slots];
    }
}
