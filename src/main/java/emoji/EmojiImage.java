/*
 * Holds one bitmap that recycle frees; the field is nulled, so repeated calls do nothing.
 */
package emoji;

import android.graphics.Bitmap;

/** A decoded emoji picture. */
public class EmojiImage {
    public Bitmap bitmap;

    public EmojiImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
