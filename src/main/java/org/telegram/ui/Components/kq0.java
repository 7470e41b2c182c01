package org.telegram.ui.Components;

import android.graphics.Bitmap;

import app.scroll.StickerGridView;

/** UI-thread steps of the preview grid; kind 23 hands a finished shadow bitmap to the grid. */
public final class kq0 implements Runnable {
    public final StickerGridView grid;
    public final Bitmap bitmap;
    public final int[] pixels;
    public final int position;
    public final int kind;

    public kq0(StickerGridView grid, Bitmap bitmap, int[] pixels, int position, int kind) {
        this.grid = grid;
        this.bitmap = bitmap;
        this.pixels = pixels;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 23) {
            grid.shadowBitmaps.put(position, bitmap);
            grid.invalidate();
        }
    }
}
