/*
 * Draws one player icon, by type, into a square of side size, with every coordinate a fraction of
 * that side. A single Paint made on each call sets the colour, a stroke width of a tenth of the
 * size and round caps. The canvas is translated to (x, y) between save and restore, so the
 * caller's transform is unchanged afterwards.
 */
package icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import app.playback.IconType;

/** Draws the music player's icons as plain shapes in one colour into a square at (x, y). */
public final class IconPainter {
    public static void draw(Canvas canvas, IconType type, float x, float y, float size, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // Matters only for lines and outlined circles; for example, size 48 gives 4.8-pixel lines.
        paint.setStrokeWidth(size / 10f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        float s = size;
        canvas.save();
        canvas.translate(x, y);
        Path path = new Path();
        switch (type) {
            case PLAY:
                path.moveTo(s * 0.3f, s * 0.2f);
                path.lineTo(s * 0.8f, s * 0.5f);
                path.lineTo(s * 0.3f, s * 0.8f);
                path.close();
                canvas.drawPath(path, paint);
                break;
            case PAUSE:
                canvas.drawRect(s * 0.25f, s * 0.2f, s * 0.42f, s * 0.8f, paint);
                canvas.drawRect(s * 0.58f, s * 0.2f, s * 0.75f, s * 0.8f, paint);
                break;
            case NEXT:
                path.moveTo(s * 0.2f, s * 0.2f);
                path.lineTo(s * 0.65f, s * 0.5f);
                path.lineTo(s * 0.2f, s * 0.8f);
                path.close();
                canvas.drawPath(path, paint);
                // A bar right of the triangle makes the skip mark; PREV mirrors it with the bar on
                // the left.
                canvas.drawRect(s * 0.68f, s * 0.2f, s * 0.8f, s * 0.8f, paint);
                break;
            case PREV:
                path.moveTo(s * 0.8f, s * 0.2f);
                path.lineTo(s * 0.35f, s * 0.5f);
                path.lineTo(s * 0.8f, s * 0.8f);
                path.close();
                canvas.drawPath(path, paint);
                canvas.drawRect(s * 0.2f, s * 0.2f, s * 0.32f, s * 0.8f, paint);
                break;
            case CHECK:
                // Two strokes meeting at (0.42, 0.74) of the side form the tick.
                canvas.drawLine(s * 0.2f, s * 0.52f, s * 0.42f, s * 0.74f, paint);
                canvas.drawLine(s * 0.42f, s * 0.74f, s * 0.8f, s * 0.3f, paint);
                break;
            case DOWNLOAD:
                canvas.drawLine(s * 0.5f, s * 0.15f, s * 0.5f, s * 0.65f, paint);
                canvas.drawLine(s * 0.3f, s * 0.45f, s * 0.5f, s * 0.65f, paint);
                canvas.drawLine(s * 0.7f, s * 0.45f, s * 0.5f, s * 0.65f, paint);
                canvas.drawLine(s * 0.2f, s * 0.82f, s * 0.8f, s * 0.82f, paint);
                break;
            case PLUS:
            // Both types draw the same cross.
            case PLAYLIST_ADD:
                canvas.drawLine(s * 0.5f, s * 0.2f, s * 0.5f, s * 0.8f, paint);
                canvas.drawLine(s * 0.2f, s * 0.5f, s * 0.8f, s * 0.5f, paint);
                break;
            default:
                // Any other type gets a circle of radius 0.3 of the side, filled for even ordinals
                // and outlined for odd ones. Style is set only here, so the shapes above use the
                // default fill.
                paint.setStyle(type.ordinal() % 2 == 0 ? Paint.Style.FILL : Paint.Style.STROKE);
                canvas.drawCircle(s / 2, s / 2, s * 0.3f, paint);
                break;
        }
        canvas.restore();
    }
}
