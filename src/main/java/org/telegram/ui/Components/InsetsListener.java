package org.telegram.ui.Components;

/** Told when the keyboard inset (px) changes, and whether it is animated. */
public interface InsetsListener {

    void onInsetsChanged(int keyboardInset, boolean animated);
}
