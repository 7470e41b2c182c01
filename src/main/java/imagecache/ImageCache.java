package imagecache;

import util.BitmapCache;

/** The image cache waiting to be released (pending, or null) and the number of slots a cache has. */
public class ImageCache {
    public static int slotCount = 8;
    public static BitmapCache pending;
}
