package loader;

import android.net.Uri;

import java.io.File;
import java.util.HashMap;

/** A cached file for a uri, counted by its users; released entries may delete their file. */
public class UriCacheEntry {
    public static final HashMap<Uri, UriCacheEntry> released = new HashMap<>();
    public File file;
    public int users;

    public UriCacheEntry(File file) {
        this.file = file;
    }

    /** One user less; at none the entry is dropped, and its file too when deleteFile is set. */
    public static void release(UriCacheEntry entry, Uri uri, boolean deleteFile) {
        if (entry.users > 0) {
            entry.users--;
        }
        if (entry.users == 0) {
            if (deleteFile && entry.file != null) {
                entry.file.delete();
            }
            released.put(uri, entry);
        }
    }
}
