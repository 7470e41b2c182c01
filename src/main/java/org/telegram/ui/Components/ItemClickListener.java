package org.telegram.ui.Components;

import android.view.View;

/**
 * Touch callbacks of a list: an item tap at a point, a touch that may be claimed, and a move.
 * Implementors override one name of each pair; each calls the other by default.
 */
public interface ItemClickListener {
    void onTouchMove(View view, float x, float y);

    default boolean onTouchIntercept(View view) {
        return onViewLongClick(view);
    }

    default boolean onViewLongClick(View view) {
        return onTouchIntercept(view);
    }

    default void onGiftClicked(float x, float y, int position, View view) {
        highlightAndScroll(x, y, position, view);
    }

    default void highlightAndScroll(float x, float y, int position, View view) {
        onGiftClicked(x, y, position, view);
    }
}
