/*
 * Runs one job for a StickerGridView position, chosen by mode: mode 0 builds a shadow bitmap, and
 * every other mode calls owner.handlePosition(position). In mode 0 the blurred rounded-rectangle
 * alpha mask is shared. It is built once under a lock on StickerGridView.class and kept in
 * StickerGridView's static fields. Each run then fills its own ARGB bitmap through
 * StickerGridView.fillShadowPixels and hands bitmap, pixels and position to AndroidUtilities.g3
 * wrapped in a kq0.
 */
package app.scroll;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.google.android.gms.internal.vision.e2_2;

import java.nio.ByteBuffer;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.kq0;

public final class ShadowBitmapTask implements Runnable {

    public final int mode;

    public final StickerGridView owner;

    public final int position;

    public ShadowBitmapTask(StickerGridView stickerGridView, int position, int mode) {
        this.mode = mode;
        owner = stickerGridView;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (mode) {
            default: {
                owner.handlePosition(position);
                return;
            }
            case 1: {
                owner.handlePosition(position);
                return;
            }
            case 0: {
                byte[] mask;
                // Маска тени строится один раз и делится между всеми экземплярами.
                synchronized (StickerGridView.class) {
                    if (StickerGridView.shadowMask != null) {
                        mask = StickerGridView.shadowMask;
                    } else {
                        float blur = e2_2.x(AndroidUtilities.L(24.0f), 0.57735f, 0.5f, 4.0f);
                        float cornerRadius = AndroidUtilities.L(30.0f) / 4.0f;
                        // inset is three blur units rounded up, and padding adds the rounded-up
                        // corner radius plus 1. For example, blur 10 and corner radius 7.5 give
                        // inset 30, padding 8 + 30 + 1 = 39 and size 39 * 2 + 2 = 80.
                        int inset = (int) Math.ceil(3.0f * blur);
                        int padding = (int) Math.ceil(cornerRadius) + inset + 1;
                        int size = padding * 2 + 2;
                        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                        Paint paint = new Paint(1);
                        // The radius is clamped to at least 0.1 so that a small blur value still
                        // gives a positive radius.
                        paint.setMaskFilter(new BlurMaskFilter(Math.max(0.1f, (blur - 0.5f) / 0.57735f), BlurMaskFilter.Blur.NORMAL));
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawRoundRect((float) inset, (float) inset, (float) (size - inset), (float) (size - inset), cornerRadius, cornerRadius, paint);
                        // extractAlpha yields an alpha-only copy whose rows may be padded, which
                        // is why rowBytes is read instead of assuming size bytes per row.
                        Bitmap alphaBitmap = bitmap.extractAlpha();
                        bitmap.recycle();
                        int rowBytes = alphaBitmap.getRowBytes();
                        byte[] rows = new byte[rowBytes * size];
                        mask = new byte[size * size];
                        alphaBitmap.copyPixelsToBuffer(ByteBuffer.wrap(rows));
                        alphaBitmap.recycle();
                        // Строки копируются без выравнивания rowBytes.
                        for (int row = 0; row < size; row++) {
                            // Row r starts at r * rowBytes in the source and at r * size in the
                            // mask. When rowBytes equals size, the copy is one contiguous run.
                            System.arraycopy(rows, row * rowBytes, mask, row * size, size);
                        }
                        StickerGridView.shadowSize = size;
                        StickerGridView.shadowInset = inset;
                        StickerGridView.shadowPadding = padding;
                        StickerGridView.shadowMask = mask;
                    }
                }
                // The size is read after the lock. The bitmap and pixel array built below belong
                // to this run only and are not shared between positions.
                int size = StickerGridView.shadowSize;
                Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                int[] pixels = new int[size * size];
                StickerGridView.fillShadowPixels(pixels, mask, position);
                bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
                bitmap.prepareToDraw();
                // This task keeps no reference to the bitmap or pixels after handing them on with
                // the position.
                AndroidUtilities.g3(new kq0(owner, bitmap, pixels, position, 23));
                return;
            }
        }
    }
}
