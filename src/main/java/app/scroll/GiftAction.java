/*
 * Runs one of two StickerGridView jobs chosen by kind. Kind 0 preloads models and gifts for the
 * first nine uniqueGifts. Any other kind removes the grid item under the last touch point from
 * selectedItems, then calls updateSelection and onSelectionChanged in that order. Both read and
 * change the view's fields directly.
 */
package app.scroll;

import android.graphics.RectF;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;

public final class GiftAction implements Runnable {

    public final int kind;

    public final StickerGridView owner;

    public GiftAction(StickerGridView stickerGridView, int kind) {
        this.kind = kind;
        owner = stickerGridView;
    }

    @Override
    public final void run() {
        switch (kind) {
            default: {
                // Удаляет из выбранных элемент сетки 6x6 под точкой касания.
                StickerGridView stickerGridView = owner;
                ArrayList<?> arrayList = stickerGridView.selectedItems;
                // Removal needs gridProgress of at least 0.5, gridState 1 and a touch that was not
                // already handled; otherwise nothing changes.
                if (stickerGridView.gridProgress < 0.5f) break;
                if (stickerGridView.gridState != 1) break;
                if (stickerGridView.touchHandled) break;
                float touchX = stickerGridView.touchX;
                float touchY = stickerGridView.touchY;
                // The grid has six columns across the width minus AndroidUtilities.L(28), matching
                // the L(14) left offset used below.
                float cellSize = (stickerGridView.getWidth() - AndroidUtilities.L(28.0f)) / 6.0f;
                RectF rectF = stickerGridView.gridRect;
                float offsetY = stickerGridView.scrollOffset + touchY - (rectF.top + AndroidUtilities.L(16.0f));
                int n = -1;
                if (!(offsetY < 0.0f) && !(touchX < AndroidUtilities.L(14.0f))
                        && !(touchY < rectF.top + AndroidUtilities.L(8.0f))) {
                    // Worked example: width 1080 with L(14) = 42 gives cellSize (1080 - 84) / 6 =
                    // 166. A touch at x 400 with offsetY 350 gives row 2 and column (400 - 42) /
                    // 166 = 2, so the cell is 14.
                    int column = (int) ((touchX - AndroidUtilities.L(14.0f)) / cellSize);
                    int cell = (int) (offsetY / cellSize) * 6 + column;
                    // Only cells 0..35 index gridItems; a touch below the sixth row leaves n at
                    // -1.
                    if (column < 6 && cell >= 0 && cell < 36) {
                        n = cell;
                    }
                }
                if (n < 0 || !arrayList.contains(StickerGridView.gridItems[n])) break;
                // lastIndexOf removes only the last occurrence, so a duplicate selection loses one
                // copy per run.
                n = arrayList.lastIndexOf(StickerGridView.gridItems[n]);
                if (n < 0) break;
                arrayList.remove(n);
                stickerGridView.updateSelection();
                stickerGridView.onSelectionChanged();
                break;
            }
            case 0: {
                // Предзагрузка моделей первых девяти уникальных подарков.
                StickerGridView stickerGridView = owner;
                ArrayList<?> gifts = stickerGridView.uniqueGifts;
                int index = 0;
                // Every item read here is cast to TL_starGiftUnique. Each model attribute with a
                // non-null document gets preloadModel(gift.id, document), and preloadGift then
                // runs for the gift either way.
                while (index < 9 && index < gifts.size()) {
                    TL_stars.TL_starGiftUnique gift = (TL_stars.TL_starGiftUnique) gifts.get(index);
                    ArrayList<TL_stars.StarGiftAttribute> attributes = gift.attributes;
                    int size = attributes.size();
                    for (int i = 0; i < size; i++) {
                        TL_stars.StarGiftAttribute attribute = attributes.get(i);
                        if (attribute instanceof TL_stars.starGiftAttributeModel) {
                            TLRPC.Document document = ((TL_stars.starGiftAttributeModel) attribute).document;
                            if (document == null) continue;
                            stickerGridView.preloadModel(gift.id, document);
                        }
                    }
                    stickerGridView.preloadGift(gift);
                    ++index;
                }
            }
        }
    }
}
