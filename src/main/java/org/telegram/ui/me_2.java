package org.telegram.ui;

/** Called when the user cancels an unlock prompt. */
public interface me_2 extends Runnable {
}
