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

    /** Kind -1, a "view gift" link: the saved gift, its context and colours, and a request id. */
    public int requestId;
    public android.content.Context context;
    public org.telegram.ui.ActionBar.u6_2 resourcesProvider;
    public org.telegram.tgnet.tl.TL_stars.SavedStarGift gift;

    public kq0(int requestId, android.content.Context context, org.telegram.ui.ActionBar.u6_2 resourcesProvider, org.telegram.tgnet.tl.TL_stars.SavedStarGift gift) {
        this(null, null, null, 0, -1);
        this.requestId = requestId;
        this.context = context;
        this.resourcesProvider = resourcesProvider;
        this.gift = gift;
    }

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
