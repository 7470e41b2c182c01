/*
 * A detector input: a Bitmap (format -1), or raw frame bytes in an ImageFormat (NV21 17,
 * YV12 842094169, YUV_420_888 35, NV16 16) whose first width*height bytes are the luma plane.
 */
package image;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public final class InputImage {
    public final Bitmap bitmap;
    public final ByteBuffer buffer;
    public final int width;
    public final int height;
    public final int format;

    private InputImage(Bitmap bitmap, ByteBuffer buffer, int width, int height, int format) {
        this.bitmap = bitmap;
        this.buffer = buffer;
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public static InputImage fromBitmap(Bitmap bitmap) {
        return new InputImage(bitmap, null, bitmap.getWidth(), bitmap.getHeight(), -1);
    }

    public static InputImage fromByteBuffer(ByteBuffer buffer, int width, int height, int format) {
        return new InputImage(null, buffer, width, height, format);
    }
}
