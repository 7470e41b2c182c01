package loader;

import android.net.Uri;

import java.util.ArrayList;

/** Loads uris one at a time; pending is set while a load waits to start. */
public class UriLoader {
    public boolean pending;
    public final ArrayList<Uri> loaded = new ArrayList<>();

    public void load(Uri uri) {
        loaded.add(uri);
    }
}
