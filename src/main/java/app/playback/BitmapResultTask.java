package app.playback;

import android.graphics.Bitmap;

import org.telegram.messenger.d20;

/** Hands a loaded bitmap to its callback on the UI thread; source 0 is the disk cache, 1 the network. */
public final class BitmapResultTask implements Runnable {
    public final d20 callback;
    public final Bitmap bitmap;
    public final int source;

    public BitmapResultTask(d20 callback, Bitmap bitmap, int source) {
        this.callback = callback;
        this.bitmap = bitmap;
        this.source = source;
    }

    @Override
    public void run() {
        if (callback != null) callback.a(bitmap);
    }
}
