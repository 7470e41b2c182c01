package app.scroll;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.FrameLayout;

/** The sticker grid of the share sheet, drawn over the picked theme's backdrop bitmap. */
public class StickerGridView extends FrameLayout {
    public ThemeSelectionState selection;
    private final Rect dst = new Rect();

    public StickerGridView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public void applyBitmap(ThemeSelectionState state, Bitmap bitmap) {
        state.loadedBitmap = bitmap;
        selection = state;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (selection != null && !selection.destroyed && selection.loadedBitmap != null) {
            dst.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(selection.loadedBitmap, null, dst, null);
        }
    }
}
