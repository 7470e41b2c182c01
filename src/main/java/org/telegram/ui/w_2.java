package org.telegram.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

/** Downloads the url shown in the in-app browser with the system download manager. */
public class w_2 implements Runnable {
    public final g4_2 viewer;
    public final String url;
    public final int code;

    public w_2(g4_2 viewer, String url, int code) {
        this.viewer = viewer;
        this.url = url;
        this.code = code;
    }

    @Override
    public void run() {
        DownloadManager manager = (DownloadManager) viewer.M.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager != null) {
            manager.enqueue(new DownloadManager.Request(Uri.parse(url)));
        }
    }
}
