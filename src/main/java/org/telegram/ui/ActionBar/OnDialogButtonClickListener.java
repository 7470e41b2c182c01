package org.telegram.ui.ActionBar;

/**
 * Handles a tap on a button of an {@link AlertDialog}; {@code which} is one of
 * {@link android.content.DialogInterface#BUTTON_POSITIVE}, {@code BUTTON_NEGATIVE}, {@code BUTTON_NEUTRAL}.
 * The callers implement it under three method names; each one falls through to the next, so
 * an implementation overrides exactly one of them.
 */
public interface OnDialogButtonClickListener {

    default void onClick(AlertDialog dialog, int which) {
        g(dialog, which);
    }

    default void g(AlertDialog dialog, int which) {
        onDialogButtonClick(dialog, which);
    }

    default void onDialogButtonClick(AlertDialog dialog, int which) {
    }
}
