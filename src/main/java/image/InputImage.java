/*
 * A detector input: a Bitmap (format -1).
 */
package image;

import android.graphics.Bitmap;

public final class InputImage {
    public final Bitmap bitmap;
    public final int format;

    /**
     * Private, so instances come only from the factory method, which fixes the format code.
     */
    private InputImage(Bitmap bitmap, int format) {
        this.bitmap = bitmap;
        this.format = format;
    }

    /**
     * Keeps the given bitmap itself with format -1.
     */
    public static InputImage fromBitmap(Bitmap bitmap) {
        return new InputImage(bitmap, -1);
    }
}
