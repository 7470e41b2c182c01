package download;

import android.net.Uri;

/** A download of one uri. */
public class DownloadTask {
    public Uri uri;

    public DownloadTask(Uri uri) {
        this.uri = uri;
    }
}
