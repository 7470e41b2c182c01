package imagecache;

/** What a cache slot holds besides its bitmap: the key it was stored under. */
public class CacheEntry {
    public final String key;

    public CacheEntry(String key) {
        this.key = key;
    }
}
