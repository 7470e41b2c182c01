/*
 * A detector input: a Bitmap (format -1), or frame bytes in an ImageFormat (NV21 17,
 * YV12 842094169, YUV_420_888 35, NV16 16).
 */
package image;

import android.graphics.Bitmap;

public final class InputImage {
    public final Bitmap bitmap;
    public final int format;

    private InputImage(Bitmap bitmap, int format) {
        this.bitmap = bitmap;
        this.format = format;
    }

    public static InputImage fromBitmap(Bitmap bitmap) {
        return new InputImage(bitmap, -1);
    }
}
