/* A media playlist's player output: the surface it draws video on and that surface's size. */
package app.dispatch;

import android.view.Surface;

public class Playlist {
    /** The surface the player draws on, null when it has none. */
    public Surface outputSurface;
    /** A surface made for the player that it must release itself. */
    public Surface ownedSurface;
    public int surfaceWidth;
    public int surfaceHeight;

    public void setOutputSurface(Surface surface) {
        if (ownedSurface != null && ownedSurface != surface) {
            ownedSurface.release();
            ownedSurface = null;
        }
        outputSurface = surface;
    }

    public void onSurfaceSizeChanged(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
    }
}
