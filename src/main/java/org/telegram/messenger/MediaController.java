package org.telegram.messenger;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The messenger's own media player state (the voice or audio message playing in a chat) and
 * saving a file to the device's public folders.
 */
public class MediaController {
    private static final MediaController instance = new MediaController();

    /** The message whose audio is loaded in the messenger's player, or null. */
    public Object v0;
    /** Whether that audio is paused. */
    public boolean paused;

    public static MediaController B() {
        return instance;
    }

    /** Whether the loaded message audio is paused. */
    public boolean H() {
        return paused;
    }

    /**
     * Copies the file at path under name into the pictures folder (type 0) or the downloads
     * folder (other types) on a background queue, then hands the copy to done on the UI thread
     * (null when copying failed).
     */
    public static void e0(String path, Activity activity, int type, String name, String mime, d20 done) {
        Utilities.globalQueue.postRunnable(() -> {
            File dir = activity.getExternalFilesDir(type == 0 ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_DOWNLOADS);
            File saved = null;
            if (dir != null && (dir.exists() || dir.mkdirs())) {
                File target = new File(dir, name);
                try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                    saved = target;
                } catch (Exception e) {
                    FileLog.e(e);
                }
            }
            File result = saved;
            if (done != null) {
                AndroidUtilities.runOnUIThread(() -> done.a(result));
            }
        });
    }
}
