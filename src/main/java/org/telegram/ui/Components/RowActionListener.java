package org.telegram.ui.Components;

import java.io.Serializable;

/**
 * Row tap callback of a {@link q51} list: item, row view, position, touch x and y.
 * Implementors override one of the three names; each calls the next by default.
 */
public interface RowActionListener {
    default void j(Object item, Object view, Number position, Serializable x, Serializable y) {
        onAction(item, view, position, x, y);
    }

    default void onAction(Object item, Object view, Number position, Serializable x, Serializable y) {
        onGiftSelected(item, view, position, x, y);
    }

    default void onGiftSelected(Object item, Object view, Number position, Serializable x, Serializable y) {
        j(item, view, position, x, y);
    }
}
