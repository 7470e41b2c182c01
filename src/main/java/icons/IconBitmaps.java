package icons;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.playback.IconType;

/** The music player's icons as white shapes on a transparent square bitmap. */
public final class IconBitmaps {
    public static Bitmap create(IconType type, int size) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, size), Math.max(1, size), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        IconPainter.draw(canvas, type, 0, 0, size, 0xFFFFFFFF);
        return bitmap;
    }

    /** The same icon, for notification actions. */
    public static Bitmap render(IconType type, int size) {
        return create(type, size);
    }
}
