package org.telegram.ui.Components;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import org.telegram.messenger.FileManager;
import org.telegram.tgnet.TLRPC;

/**
 * A custom emoji drawn from its document's file. Views attach with a(view) (which starts the
 * load) and detach with n(view); k tells whether the picture is there.
 */
public class l5_2 extends Drawable {
    public final int account;
    public final int cacheType;
    public final TLRPC.Document document;
    public final Loader k = new Loader();
    private final ArrayList<View> views = new ArrayList<>();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    /** The file side of the emoji: I() is true once the picture is decoded. */
    public final class Loader {
        Bitmap bitmap;

        public boolean I() {
            if (bitmap == null) {
                File file = FileManager.getFile(document);
                if (file != null && file.exists()) {
                    bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                }
            }
            return bitmap != null;
        }
    }

    private l5_2(int account, int cacheType, TLRPC.Document document) {
        this.account = account;
        this.cacheType = cacheType;
        this.document = document;
    }

    public static l5_2 l(int account, int cacheType, TLRPC.Document document) {
        return new l5_2(account, cacheType, document);
    }

    /** Attaches a view that shows this emoji and starts loading its file. */
    public void a(View view) {
        if (!views.contains(view)) {
            views.add(view);
        }
        if (!k.I()) {
            FileManager.forAccount(account).loadFile(document, null, 1, cacheType);
        }
    }

    /** Detaches a view. */
    public void n(View view) {
        views.remove(view);
    }

    @Override
    public void draw(Canvas canvas) {
        if (k.I()) {
            canvas.drawBitmap(k.bitmap, null, getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
