package app.scroll;

import android.graphics.Bitmap;

import java.io.File;
import java.util.function.Consumer;

import org.telegram.messenger.Utilities;

import app.playback.UiCallbackTask;

/** Renders the first frame of an animation file as a white size x size picture for sink. */
public class BitmapRenderer {
    public final int size;
    public final Consumer<Bitmap> sink;
    public boolean done;
    public boolean cancelled;

    public BitmapRenderer(int size, Consumer<Bitmap> sink) {
        this.size = size;
        this.sink = sink;
    }

    /** Renders the file on a background queue; the picture reaches sink on the UI thread. */
    public void render(File file) {
        Utilities.globalQueue.postRunnable(new UiCallbackTask(9, this, file));
    }

    public void cancel() {
        cancelled = true;
    }
}
