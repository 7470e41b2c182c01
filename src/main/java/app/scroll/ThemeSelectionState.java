package app.scroll;

import android.graphics.Bitmap;

/** A picked theme's state: its loaded backdrop bitmap, and whether it was thrown away. */
public class ThemeSelectionState {
    public boolean destroyed;
    public Bitmap loadedBitmap;
}
